/*
 * The counters are boxed, so an unset counter stays null rather than becoming zero.
 */
package com.zennerix.localnews.msg.param;

import lombok.Data;

/**
 * Counter deltas of one news item, sent to the news statistic sync.
 */
@Data
public class NewsStatistics {

    private Long newsId;

    private Integer views;

    private Integer activeViews;

    private Integer comments;
}
