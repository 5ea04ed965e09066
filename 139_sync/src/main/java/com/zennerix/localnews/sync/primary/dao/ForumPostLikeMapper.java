/*
 * MyBatis mapper for forum post likes: it inserts a like, and for a given post id it reads an int
 * count and a list of virtual user ids.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.business.ForumPostLike;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ForumPostLikeMapper {
    int insertSelective(ForumPostLike forumPostLike);

    int selectByPostIdAndIsVest(Long postId);

    List<Long> selectVirtualUserIdByPostId(Long postId);

}
