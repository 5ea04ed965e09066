/*
 * Binds forum-post likes to MyBatis: like rows per user and post, lists per post, flag updates by
 * date, and copies of user nickname and head image kept on like rows.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostLike;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostLikeMapper {
    int insertSelective(ForumPostLike record);

    int updateByPrimaryKeySelective(ForumPostLike record);

    /**
     * Returns null when the user has no like row for the post, and MyBatis throws if more than one
     * row matches.
     */
    ForumPostLike selectByUserIdAndPostId(@Param("userId") Long userId, @Param("postId") Long postId);

    List<ForumPostLike> selectByPostIdAndOrderByAddtime(Long postId);

    List<ForumPostLike> selectPostById(Long id);

    int updateNotShowPostLike(Date date);

    List<Long> selectNotExitsUserInfo();

    int updateUserInfoByUserId(ForumPostLike record);

    List<ForumPostLike> selectNotShowPostLike();

    int updateNickNameAndHeadImgByUserId(@Param("userId") Long userId, @Param("nickName") String nickName, @Param("headImg") String headImg);

    Integer getUserPostLike(@Param("postId") Long postId, @Param("userId") Long userId);

    List<Long> listUserPostLike(@Param("userId") Long userId);
}
