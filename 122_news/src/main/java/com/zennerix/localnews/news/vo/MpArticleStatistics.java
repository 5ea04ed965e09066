/*
 * Holds per-article engagement counts keyed by article id, and is filled and read only through
 * setters and getters with no logic of its own.
 */
package com.zennerix.localnews.news.vo;

public class MpArticleStatistics {

    private Long articleId;

    /**
     * All three counters are boxed Integers, so an unset count reads as null rather than zero and
     * callers must check before unboxing.
     */
    private Integer clicks;

    private Integer activeViews;

    private Integer shares;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public Integer getClicks() {
        return clicks;
    }

    public void setClicks(Integer clicks) {
        this.clicks = clicks;
    }

    public Integer getActiveViews() {
        return activeViews;
    }

    public void setActiveViews(Integer activeViews) {
        this.activeViews = activeViews;
    }

    public Integer getShares() {
        return shares;
    }

    public void setShares(Integer shares) {
        this.shares = shares;
    }
}
