/*
 * Pairs a news item with a user; the setters return this, so both ids can be set in one chained
 * expression.
 */
package com.zennerix.localnews.vo;

public class NewsRecommended {

    private Long newsId;

    private Long userId;

    public Long getNewsId() {
        return newsId;
    }

    public NewsRecommended setNewsId(Long newsId) {
        this.newsId = newsId;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public NewsRecommended setUserId(Long userId) {
        this.userId = userId;
        return this;
    }
}
