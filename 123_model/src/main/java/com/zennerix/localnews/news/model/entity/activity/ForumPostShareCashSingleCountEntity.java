/*
 * Lombok @Data row holding one count for each post and user pair, with its creation time.
 */
package com.zennerix.localnews.news.model.entity.activity;

import lombok.Data;

import java.util.Date;

/**
 * A user's share-cash award count on one post.
 */
@Data
public class ForumPostShareCashSingleCountEntity {

    private Long id;

    private Long postId;

    private Long userId;

    private Integer count;

    private Date createTime;
}
