/*
 * Holds per-news engagement counts keyed by newsId, with Lombok-generated accessors; it has no
 * logic of its own.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

@Data
public class AdminNewsStatistics {

    private Long newsId;
    private Integer recommends;
    private Integer clicks;
    private Integer activeViews;
    private Integer shares;
    private Integer collects;
    private Integer comments;
    private Integer newClicks;
    private Date addTime;

}
