package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVipMapper {
    Integer insert(com.zennerix.localnews.user.vo.UserVip p0);

    Integer vipRenew(com.zennerix.localnews.user.vo.UserVip p0);

    com.zennerix.localnews.user.vo.UserVip selectByUserId(Long p0);

    List<com.zennerix.localnews.user.vo.UserVip> getUserVipList(@Param("p0") Integer p0, @Param("p1") Date p1);

    Integer updateBatchStatusByUid(@Param("p0") Integer p0, @Param("p1") List<Long> p1);

    int updateCardNo(@Param("p0") Object p0, @Param("p1") String p1);

}
