/*
 * A post id with its click count and status, both kept as Integers.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * Click count and status of a post.
 */
@Data
public class ForumPostClickCountVo {

    private Long id;

    private Integer clickCount;

    private Integer status;
}
