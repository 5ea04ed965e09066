/*
 * MyBatis mapper for forum posts and their related rows. It saves posts together with their topic
 * and tag links, and it counts a user's posts. It also lists posts that need tags or user details
 * filled in and then writes those details back.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.business.ForumPostLike;
import com.zennerix.localnews.sync.vo.local.ForumPost;
import com.zennerix.localnews.sync.vo.local.ForumPostLastInfo;
import com.zennerix.localnews.sync.vo.local.ForumPostTopic;
import com.zennerix.localnews.sync.vo.local.PostTag;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostMapper {

    int calculatePostNumByUser(Long userId);

    int savePost(ForumPost post);

    int savePostTopic(ForumPostTopic forumPostTopic);

    List<ForumPost> supplementPostTag();

    List<ForumPost> selectForumPostWithoutUser();

    int savePostTag(PostTag postTag);

    void updateUserInfo(@Param("id") Long id,@Param("userId") Long userId,@Param("userImg") String userImg,@Param("userName") String userName);

    List<ForumPostLike> selectNotExitsUserInfo();

    /**
     * This takes a ForumPostLike rather than a ForumPost, so the user fields it writes come from a
     * like record. The int it returns is the number of affected rows.
     */
    int updateUserInfoByUserId(ForumPostLike forumPostLike);

    /**
     * The userId is bound under the key "userId". The result is a list, so a user can match
     * several last-info rows, or none.
     */
    List<ForumPostLastInfo> selectLastPostOrNoteTimeByUser(@Param("userId") Long userId);
}
