/*
 * Four red-packet states with int codes 1 to 4, each carrying display text in content. match
 * compares a nullable Integer through Objects.equals, so null returns false.
 */
package com.zennerix.localnews.im.enums;

import java.util.Objects;

/**
 * 群组红包（粮食礼包）派发状态
 */
public enum RedpacketStatusEnum {
    WAIT(1, "准时开抢"),
    RECEIVE(2, "粮食礼包派发中"),
    FINISH(3, "已抢完"),
    CLOSE(4, "已结束");

    private final int code;
    private final String content;

    RedpacketStatusEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public boolean match(Integer status) {
        return Objects.equals(status, code);
    }
}
