/*
 * Carries the same identifiers and counters as the news aging record, except collects, but as a
 * BaseSyncBean that implements IKindIdSharding.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.common.vo.IKindIdSharding;
import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;
import lombok.Data;

import java.util.Date;

@Data
public class NewsPool extends BaseSyncBean implements IKindIdSharding {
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

}
