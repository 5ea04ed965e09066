/*
 * Lists promotion states none, active and finished with codes 0, 1 and 2.
 */
package com.zennerix.localnews.news.enums;

import java.util.Objects;

public enum PromotionStatusEnum {

    /**
     * 待开始
     */
    NONE(0),
    /**
     * 进行中
     */
    ACTIVE(1),
    /**
     * 已结束
     */
    FINISH(2);

    private int code;

    PromotionStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares by value: null gives false, and equestCode(1) is true only for ACTIVE.
     */
    public boolean equestCode(Integer code) {
        return Objects.equals(code, this.code);
    }
}
