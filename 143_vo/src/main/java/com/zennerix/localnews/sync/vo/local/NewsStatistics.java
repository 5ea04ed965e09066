/*
 * Holds engagement counters for one news item, keyed by newsId with a province value; the counters
 * are boxed Integers, so an unset count reads as null, not zero.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.localnews.common.vo.IProvicneSharding;
import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode leave out fields inherited from BaseSyncBean, because
 * callSuper is not set.
 */
@Data
public class NewsStatistics extends BaseSyncBean implements INewsIdSharding,IProvicneSharding{

    private Long newsId;

    private Integer recommends;

    private Integer clicks;

    private Integer activeViews;

    private Integer shares;

    private Integer collects;

    private Integer comments;

    private Integer newClicks;

    private Integer views;

    private Long province;

}
