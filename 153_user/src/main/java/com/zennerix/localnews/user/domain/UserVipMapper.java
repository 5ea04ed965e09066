package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVipMapper {
    Integer insert(com.zennerix.localnews.user.vo.UserVip userVip);

    Integer vipRenew(com.zennerix.localnews.user.vo.UserVip userVip);

    com.zennerix.localnews.user.vo.UserVip selectByUserId(Long userId);

    List<com.zennerix.localnews.user.vo.UserVip> getUserVipList(@Param("status") Integer status, @Param("expiredDate") Date expiredDate);

    Integer updateBatchStatusByUid(@Param("status") Integer status, @Param("userIds") List<Long> userIds);

    int updateCardNo(@Param("userId") Object userId, @Param("cardNo") String cardNo);

}
