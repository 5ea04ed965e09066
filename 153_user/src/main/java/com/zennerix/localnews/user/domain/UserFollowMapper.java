package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFollowMapper {
    List<Long> getFollowedUserIdList(Long userId);

    Integer updateFollowedStatus(com.zennerix.localnews.user.vo.UserFollowRecord userFollowRecord);

    int insertFollowed(com.zennerix.localnews.user.vo.UserFollowRecord userFollowRecord);

    List<com.zennerix.localnews.user.vo.UserFollow> queryFollowByPage(com.zennerix.localnews.user.param.UserFollowParam userFollowParam);

}
