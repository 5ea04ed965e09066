package com.zennerix.localnews.news.enums;

/**
 * @Description： url类型
 */
public enum UrlCategoryEnum {
    /**
     * 新闻
     */
    NEWS,
    /**
     * 社区
     */
    FORUM
}
