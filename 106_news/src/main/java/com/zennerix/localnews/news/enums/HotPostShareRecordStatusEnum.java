/*
 * Whether a hot-post share reward record was paid out: Integer code 0 not sent, 1 sent.
 */
package com.zennerix.localnews.news.enums;

/**
 * 热文分享奖励记录的发放状态
 */
public enum HotPostShareRecordStatusEnum {
    NOT_SEND(0),
    SEND(1);

    private final Integer code;

    HotPostShareRecordStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
