/*
 * Activation flags whose codes run opposite to declaration order: NEED is 1 and DONOT_NEED is 0.
 */
package com.zennerix.localnews.common.constant;

/**
 * 用户激活VIP状态
 */

public enum UserActiveVipEnum {

    NEED(1),   // 需要激活

    DONOT_NEED(0);   // 不需要激活

    private UserActiveVipEnum(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }

}
