/*
 * Award given to a post's author: the post, the user, a BigDecimal amount kept exact, and the
 * creation time.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An award granted to the author of a post.
 */
@Data
public class PostAwardBean {

    private Long id;

    private Long postId;

    private Long userId;

    private BigDecimal amount;

    private Date createTime;
}
