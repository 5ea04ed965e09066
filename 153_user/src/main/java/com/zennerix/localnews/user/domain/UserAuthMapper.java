package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAuthMapper {
    Integer insertSelective(com.zennerix.localnews.user.vo.UserAuth userAuth);

    com.zennerix.localnews.user.vo.UserAuth selectByUserAuth(@Param("type") Byte type, @Param("identifier") String identifier);

    int removeAuth(@Param("type") Byte type, @Param("userId") Long userId);

    List<com.zennerix.localnews.user.vo.UserAuth> listByUserId(Long userId);

    com.zennerix.localnews.user.vo.UserAuth selectByUserId(@Param("type") Byte type, @Param("userId") Long userId);

}
