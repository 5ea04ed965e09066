/*
 * Group states carrying int codes 1 to 3.
 */
package com.zennerix.localnews.im.enums;

import java.util.Objects;

/**
 * 群组状态
 */
public enum GroupStatusEnum {
    NORMAL(1),
    FULL(2),
    DISABLE(3);

    private final int code;

    GroupStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Objects.equals compares the boxed status with code, so a null status returns false instead
     * of failing on unboxing.
     */
    public boolean match(Integer status) {
        return Objects.equals(status, code);
    }
}
