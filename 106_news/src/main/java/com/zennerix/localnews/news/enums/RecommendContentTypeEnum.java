package com.zennerix.localnews.news.enums;

/**
 * 推荐内容（信息点）的类型：普通帖子、分享赚现金帖、活动帖、小纸条
 */
public enum RecommendContentTypeEnum {

    FORUM_POST(3),

    NOTE(4),

    ACTIVITY_POST(5),

    SHARE_CASH_POST(6);

    private final Integer code;

    RecommendContentTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
