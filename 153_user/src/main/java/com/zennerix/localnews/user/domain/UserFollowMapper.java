/*
 * MyBatis mapper over follow relations. It lists the ids a user follows, inserts a follow record
 * or updates its status, and pages the follows through UserFollowParam.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.UserFollowParam;
import com.zennerix.localnews.user.vo.UserFollow;
import com.zennerix.localnews.user.vo.UserFollowRecord;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFollowMapper {
    /**
     * Returns only ids, so callers load any user details separately.
     */
    List<Long> getFollowedUserIdList(Long userId);

    Integer updateFollowedStatus(UserFollowRecord userFollowRecord);

    int insertFollowed(UserFollowRecord userFollowRecord);

    List<UserFollow> queryFollowByPage(UserFollowParam userFollowParam);

}
