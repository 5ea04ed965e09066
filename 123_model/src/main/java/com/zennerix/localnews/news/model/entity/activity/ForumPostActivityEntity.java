/*
 * Lombok @Data row of a post's activity settings, tied to the post by postId, with a status, a
 * creator id and create/modify times.
 */
package com.zennerix.localnews.news.model.entity.activity;

import lombok.Data;

import java.util.Date;

/**
 * The activity settings of an activity post (type, goods, join text).
 */
@Data
public class ForumPostActivityEntity {

    private Long id;

    private Long postId;

    private Integer activityType;

    private Long goodsId;

    private String joinText;

    private Integer status;

    private Long creator;

    private Date createTime;

    private Date modifyTime;
}
