package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFunsMapper {
    List<com.zennerix.localnews.user.vo.UserFollow> queryFunsByPage(com.zennerix.localnews.user.param.UserFollowParam userFollowParam);

    int insertFuns(@Param("id") Long id, @Param("userId") Long userId, @Param("funsUserId") Long funsUserId, @Param("type") byte type);

    int updateFunsType(@Param("userId") Long userId, @Param("funsUserId") Long funsUserId, @Param("type") byte type);

    int deleteFuns(@Param("userId") Long userId, @Param("funsUserId") Long funsUserId);

    List<com.zennerix.localnews.user.vo.UserFuns> selectFunsByUserIds(@Param("userIds") List<Long> userIds);

}
