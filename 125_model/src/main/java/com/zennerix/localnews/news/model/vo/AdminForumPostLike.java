/*
 * Admin-side post like, with a builder and constructors. Its fields mirror ForumPostLike,
 * including the isVest and isShow flags, which are Bytes that stay null unless set.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * A like of a post written by the admin side (virtual-user likes).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdminForumPostLike {

    private Long id;

    private Long postId;

    private Long userId;

    private String userNickname;

    private String headImg;

    private Byte type;

    private Byte isVest;

    private Byte isShow;

    private Date addTime;
}
