/*
 * Pairs each recommend content type with its integer code and display name, and finds a type again
 * from its code.
 */
package com.zennerix.localnews.news.enums;

/**
 * 推荐池内容类型：1 社区帖子 2 活动帖子 3 小纸条 4 新闻 5 热文帖子
 */
public enum RecommendContentTypeEnum {
    FORUM_POST(1, "社区帖子"),
    ACTIVITY_POST(2, "活动帖子"),
    NOTE(3, "小纸条"),
    NEWS(4, "新闻"),
    SHARE_CASH_POST(5, "热文帖子");

    private final Integer code;

    private final String name;

    RecommendContentTypeEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The Integer code is unboxed for the compare. The method scans the five values in order and
     * returns null for an unknown code such as 0.
     */
    public static RecommendContentTypeEnum getByCode(int code) {
        for (RecommendContentTypeEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
