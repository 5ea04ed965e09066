/*
 * Maps three prize states to the integer codes 0, 1 and 2, which getCode returns.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum ActivityPrizeStatusEnum {
    UN_GRANT(0),
    GRANT(1),
    CHECKED(2);
    private Integer code;

    public Integer getCode() {
        return code;
    }

    ActivityPrizeStatusEnum(Integer code) {
        this.code = code;
    }
}
