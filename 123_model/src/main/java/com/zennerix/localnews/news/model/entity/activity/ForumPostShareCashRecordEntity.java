/*
 * Lombok @Data row of one award: the post, the user, the BigDecimal award and a status, plus the
 * requester's IP, token and user agent.
 */
package com.zennerix.localnews.news.model.entity.activity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One share-cash award of a read of a shared post.
 */
@Data
public class ForumPostShareCashRecordEntity {

    private Long id;

    private Long postId;

    private Long userId;

    private BigDecimal award;

    private Integer status;

    private String ip;

    private String token;

    private String userAgent;

    private Date createTime;
}
