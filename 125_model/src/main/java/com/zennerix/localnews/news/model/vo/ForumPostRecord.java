/*
 * A user's read record of a post: check time, last location, ad view type, and add and update
 * times.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A user's read record of a post.
 */
@Data
public class ForumPostRecord {

    private Long id;

    private Long postId;

    private Long userId;

    private Integer checkTime;

    private String lastLocation;

    private Byte adViewType;

    private Date addTime;

    private Date updateTime;
}
