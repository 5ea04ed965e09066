/*
 * Holds a news item's issue time and engagement counters, with Lombok generating accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * Setters return this, so calls chain, as in new NewsAging().setId(1L).setViews(0).
 */
@Data
@Accessors(chain = true)
public class NewsAging {
    private Long id;
    /**
     * 关联subjectNews的ID
     */
    protected Long kindId;

    /**
     * 新闻发布时间
     */
    private Date issueTime;

    /**
     * 新闻的分享数量
     */
    private Integer shares;

    /**
     * 新闻的浏览数量
     */
    private Integer views;

    /**
     * 新闻的推荐数量
     */
    private Integer recommends;

    /**
     * 新闻的评论数量
     */
    private Integer comments;

    /**
     * 新浏览数量
     */
    private Integer activeViews;

    /**
     * 近期点击
     */
    private Integer newClicks;

    /**
     * 收藏
     */
    private Integer collects;
}
