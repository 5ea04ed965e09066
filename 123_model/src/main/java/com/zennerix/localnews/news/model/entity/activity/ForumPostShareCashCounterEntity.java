/*
 * Lombok @Data row counting one user's share-cash award for each awardDate; awardDate is a String
 * rather than a Date, so its text format is set by whoever writes it.
 */
package com.zennerix.localnews.news.model.entity.activity;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A user's daily share-cash award counter (read count, award amount, settlement status).
 */
@Data
public class ForumPostShareCashCounterEntity {

    private Long id;

    private Long userId;

    private String awardDate;

    private Integer readCount;

    private BigDecimal awardAmount;

    private Integer status;

    private Date createTime;

    private Date modifyTime;
}
