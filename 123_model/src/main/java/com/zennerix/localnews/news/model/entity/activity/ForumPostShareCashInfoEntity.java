/*
 * Lombok @Data row of a post's share-cash budget; the amounts are BigDecimal so money stays exact,
 * for example an amount of 100 with an award of 0.5 covers 200 awards.
 */
package com.zennerix.localnews.news.model.entity.activity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The share-cash setting of a post: budget, award per read, used amount and award period.
 */
@Data
public class ForumPostShareCashInfoEntity {

    private Long id;

    private Long postId;

    private BigDecimal amount;

    private BigDecimal award;

    private BigDecimal usedAmount;

    /**
     * A field named order matches an SQL reserved word, so any SQL that names its column must
     * quote it.
     */
    private Integer order;

    private Integer status;

    private Date awardStartTime;

    private Date awardEndTime;

    private Date createTime;

    private Date modifyTime;
}
