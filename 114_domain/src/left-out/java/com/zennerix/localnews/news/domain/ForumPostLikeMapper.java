/*
 * Maps the rows that record users liking posts through MyBatis. It covers per-user and per-post
 * lookups, bulk visibility updates, and rewriting the nickname and head image stored on a user's
 * like rows.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.ForumPostLike;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostLikeMapper {

    int insertSelective(ForumPostLike like);

    int updateByPrimaryKeySelective(ForumPostLike like);

    ForumPostLike selectByUserIdAndPostId(@Param("userId") Long userId, @Param("postId") Long postId);

    List<ForumPostLike> selectByPostIdAndOrderByAddtime(Long postId);


    List<ForumPostLike> selectPostById(Long postId);

    int updateNotShowPostLike(Date date);

    List<Long> selectNotExitsUserInfo();

    int updateUserInfoByUserId(ForumPostLike newForumPostLike);

    List<ForumPostLike> selectNotShowPostLike(@Param("postId") Long postId);

    int updateNickNameAndHeadImgByUserId(@Param("userId") Long userId, @Param("nickName") String nickName, @Param("headImg") String headImg);

    /**
     * The Integer return, rather than int, lets an empty result come back as null instead of
     * raising a MyBatis binding error.
     */
    Integer getUserPostLike(@Param("postId") Long postId, @Param("userId") Long userId);

    List<Long> listUserPostLike(@Param("userId") Long userId);
}
