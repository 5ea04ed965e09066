/*
 * Stored report of a post: who reported it, which post, the report type, content, status and time.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A report (举报) of a post by a user.
 */
@Data
public class ForumPostInform {

    private Long id;

    private Long postId;

    private Long userId;

    private Byte type;

    private String content;

    private Byte status;

    private Date addTime;
}
