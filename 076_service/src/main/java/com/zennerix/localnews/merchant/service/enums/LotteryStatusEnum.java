/*
 * Assigns eight lottery states the consecutive codes 0 through 7 in declaration order, so each
 * constant's ordinal equals its code.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum LotteryStatusEnum {
    UNDER_PLANNING(0),
    ACTIVED(1),
    FINISH(2),
    STOCK_OVER(3),
    EXPIRED(4),
    DELETED(5),
    OFFLINE(6),
    MERCHANT_OFFLINE(7);
    private Integer code;

    public Integer getCode() {
        return code;
    }

    LotteryStatusEnum(Integer code) {
        this.code = code;
    }
}
