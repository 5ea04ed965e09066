/*
 * Pairs each push-message parameter with the string key that getDesc returns.
 */
package com.zennerix.localnews.mq.common.enums;

/**
 * 推送消息对方法的参数enum
 *
 */
public enum NotifyParamEnum {

    TITLE("first"),
    REMARK("remark");

    private String desc;

    NotifyParamEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
