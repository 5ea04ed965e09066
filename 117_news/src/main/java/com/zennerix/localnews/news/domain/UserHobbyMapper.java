/*
 * MyBatis mapper for UserHobby rows by Long id, with batchAdd taking a whole list and two methods
 * that work on one user id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.user.vo.UserHobby;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserHobbyMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserHobby record);

    int insertSelective(UserHobby record);

    UserHobby selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserHobby record);

    int updateByPrimaryKey(UserHobby record);

    /**
     * The List is raw, so any element type compiles, and the void return gives the caller no row
     * count.
     */
    void batchAdd(List hobbies);

    int findKindCount(Long userId);

    int deleteByUserId(Long userId);
}
