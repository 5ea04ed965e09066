/*
 * Maps the advert and illegal-content complaint kinds to the byte codes stored for a shield.
 */
package com.zennerix.localnews.news.enums;

/**
 * 屏蔽类型中的投诉：3.投诉广告 4.内容涉嫌违法
 */
public enum NewsShieldEnum {

    SHIELD_ADVERT((byte) 3),

    SHIELD_ILLEGAL((byte) 4);

    private final byte code;

    NewsShieldEnum(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
