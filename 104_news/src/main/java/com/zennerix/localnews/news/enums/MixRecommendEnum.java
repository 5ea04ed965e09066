/*
 * Holds the single origin text "2", the same value as MixRecommendTypeEnum.MIX_LOCAL_NEWS.
 */
package com.zennerix.localnews.news.enums;

/**
 * 自动加入混合推荐池的内容所记的来源(origin)
 */
public enum MixRecommendEnum {
    LOCALNEWS_ORIGIN("2");

    private final String origin;

    MixRecommendEnum(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }
}
