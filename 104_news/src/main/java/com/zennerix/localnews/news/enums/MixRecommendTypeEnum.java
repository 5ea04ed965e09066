/*
 * Maps each content source to its origin code, kept as text rather than as a number.
 */
package com.zennerix.localnews.news.enums;

/**
 * 混合推荐池内容来源(origin)：1 社区帖子 2 本地新闻 3 全国新闻
 */
public enum MixRecommendTypeEnum {
    MIX_POST("1"),
    MIX_LOCAL_NEWS("2"),
    MIX_NATION_NEWS("3");

    private final String code;

    MixRecommendTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
