/*
 * Lombok @Data row of one user's reading of one article, tied to both by articleId and userId,
 * with Byte flags, counters and add/update timestamps.
 */
package com.zennerix.localnews.news.vo;

import java.util.Date;

import lombok.Data;

/**
 * A user's reading of a public account's article: how long, where it ended, and whether gold was granted.
 */
@Data
public class MpArticleRecord {
    private Long articleId;
    private Long userId;
    private Integer checkTime;
    private Byte activeView;
    /**
     * A Byte flag; getGoldTime records when the grant happened.
     */
    private Byte getGold;
    private Date getGoldTime;
    private Integer intervalNum;
    private String lastLocation;
    private Byte adViewType;
    private Date addTime;
    private Date updateTime;
}
