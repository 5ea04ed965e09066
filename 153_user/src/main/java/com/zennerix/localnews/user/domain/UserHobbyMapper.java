/*
 * MyBatis access to user hobby rows by key, by sample object, in bulk, and per user id for
 * counting and deletion.
 */
package com.zennerix.localnews.user.domain;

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
     * Takes a raw List, so the element types are not checked at compile time.
     */
    void batchInsert(List batchHobby);

    int findKindCount(Long userId);

    int deleteByUserId(Long userId);

    List<UserHobby> selectByModel (UserHobby model);

}
