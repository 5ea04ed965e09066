/*
 * A stored share of a post by a user, with the share type and time.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A user's share of a post.
 */
@Data
public class ForumPostShare {

    private Long id;

    private Long postId;

    private Long userId;

    private Byte type;

    private Date addTime;
}
