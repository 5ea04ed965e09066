package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFollowMapper {
    List<Long> getFollowedUserIdList(Long p0);

    Integer updateFollowedStatus(com.zennerix.localnews.user.vo.UserFollowRecord p0);

    int insertFollowed(com.zennerix.localnews.user.vo.UserFollowRecord p0);

    List<com.zennerix.localnews.user.vo.UserFollow> queryFollowByPage(com.zennerix.localnews.user.param.UserFollowParam p0);

}
