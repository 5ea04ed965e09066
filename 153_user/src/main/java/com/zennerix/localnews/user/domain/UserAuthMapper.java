package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAuthMapper {
    Integer insertSelective(com.zennerix.localnews.user.vo.UserAuth p0);

    com.zennerix.localnews.user.vo.UserAuth selectByUserAuth(@Param("p0") Byte p0, @Param("p1") String p1);

    int removeAuth(@Param("p0") Byte p0, @Param("p1") Long p1);

    List<com.zennerix.localnews.user.vo.UserAuth> listByUserId(Long p0);

    com.zennerix.localnews.user.vo.UserAuth selectByUserId(@Param("p0") Byte p0, @Param("p1") Long p1);

}
