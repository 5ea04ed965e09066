/*
 * Pairs each invite record state's stored code with a Chinese display text. getName returns the
 * code and getDesc returns the text.
 */
package com.zennerix.localnews.user.enums;

/**
 * State of an invite record.
 */
public enum InviteRecordStateEnum {

    ACCEPT_INVITE("ACCEPT_INVITE", "已接受邀请"),
    LOGIN_APP("LOGIN_APP", "已登录APP"),
    NOT_NEW_USER("NOT_NEW_USER", "非新用户"),
    OVERDUE_INVALID("OVERDUE_INVALID", "已过期失效"),
    SUCCESS_WITHDRAW("SUCCESS_WITHDRAW", "已成功提现");

    /**
     * getName reads this field, not Enum.name(). The two agree only because each constant passes
     * its own name here.
     */
    private final String name;
    private final String desc;

    InviteRecordStateEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
