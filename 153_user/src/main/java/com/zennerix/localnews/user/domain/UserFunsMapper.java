/*
 * MyBatis mapper over funs rows, each keyed by userId and funsUserId with a type byte. Paging uses
 * the same UserFollowParam and UserFollow types as the follow mapper. Single pairs can be
 * inserted, retyped or deleted, and all rows for a list of users load at once.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.UserFollowParam;
import com.zennerix.localnews.user.vo.UserFollow;
import com.zennerix.localnews.user.vo.UserFuns;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFunsMapper {
    List<UserFollow> queryFunsByPage(UserFollowParam userFollowParam);

    /**
     * The caller passes in the id with the row. type is a primitive byte, so it can never be null.
     */
    int insertFuns(@Param("id") Long id, @Param("userId") Long userId, @Param("funsUserId") Long funsUserId, @Param("type") byte type);

    int updateFunsType(@Param("userId") Long userId, @Param("funsUserId") Long funsUserId, @Param("type") byte type);

    int deleteFuns(@Param("userId") Long userId, @Param("funsUserId") Long funsUserId);

    /**
     * userIds is named so that the SQL can iterate it as a collection.
     */
    List<UserFuns> selectFunsByUserIds(@Param("userIds") List<Long> userIds);

}
