/*
 * Pairs two award kinds with the codes 1 and 2, which getCode exposes.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum AwardTypeEnum {
    GOODS(1),OTHER(2);
    private Integer code;

    public Integer getCode() {
        return code;
    }

    AwardTypeEnum(Integer code) {
        this.code = code;
    }
}
