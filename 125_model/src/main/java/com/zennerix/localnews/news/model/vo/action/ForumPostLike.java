/*
 * Like of a post, with a builder and both constructors. Its field names match those of the list
 * DTO that likes are copied into.
 */
package com.zennerix.localnews.news.model.vo.action;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * A like of a post (by a user or, with isVest 1, by a virtual user).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ForumPostLike {

    private Long id;

    /** 帖子ID */
    private Long postId;

    /** 点赞用户ID */
    private Long userId;

    /** 点赞用户昵称 */
    private String userNickname;

    /** 点赞用户头像 */
    private String headImg;

    /** 点赞类型 1:点赞 */
    private Byte type;

    /** 是否马甲号 */
    private Byte isVest;

    /** 是否展示 */
    private Byte isShow;

    /** 点赞时间 */
    private Date addTime;

    /**
     * A like of the post by the user, made now.
     */
    public static ForumPostLike buildPostLike(Long postId, Long userId) {
        // Sets only postId, userId and addTime, with addTime set to the current moment. id,
        // nickname, avatar, type, isVest and isShow stay null for later steps to fill.
        return ForumPostLike.builder().postId(postId).userId(userId).addTime(new Date()).build();
    }
}
