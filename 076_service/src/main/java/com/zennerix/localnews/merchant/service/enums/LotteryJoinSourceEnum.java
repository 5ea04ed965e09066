/*
 * Codes for where a lottery entry came from, in the app, from outside it or virtual, each with its
 * display text.
 */
package com.zennerix.localnews.merchant.service.enums;

/**
 * LotteryJoinSourceEnum: codes used by the merchant part.
 */
public enum LotteryJoinSourceEnum {
    /** 站内参与 */
    APP(1, "站内参与"),
    /** 站外参与 */
    OUTSIDE(2, "站外参与"),
    /** 虚拟参与 */
    VIRTUAL(3, "虚拟参与");

    private final Integer code;
    private final String desc;

    LotteryJoinSourceEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
