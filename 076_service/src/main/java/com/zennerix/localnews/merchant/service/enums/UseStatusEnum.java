/*
 * Assigns five use states the codes 1 through 5, read through getCode.
 */
package com.zennerix.localnews.merchant.service.enums;

/**
 * 使用状态枚举
 */
public enum UseStatusEnum {
    HAVE_CHECK(1),
    NOT_CHECK(2),
    HAVE_AWARD(3),
    NOT_AWARD(4),
    OFFLINE(5);
    /**
     * The code is a primitive int, so getCode can never return null.
     */
    private int code;



    UseStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
