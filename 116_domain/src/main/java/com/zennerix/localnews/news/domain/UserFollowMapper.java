/*
 * Follow-relation mapper: BaseMapper gives generic CRUD, and removeFollow adds one custom
 * statement.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.UserFollowEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserFollowMapper extends BaseMapper<UserFollowEntity> {
    int removeFollow(@Param("userId") Long userId, @Param("unfollowUserId") Long unfollowUserId);
}
