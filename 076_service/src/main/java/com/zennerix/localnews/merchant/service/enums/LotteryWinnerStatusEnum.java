/*
 * Maps two winner states, UN_RECEIVE and RECEIVE, to the codes 0 and 1, which getCode returns.
 */
package com.zennerix.localnews.merchant.service.enums;

public enum LotteryWinnerStatusEnum {
    UN_RECEIVE(0),
    RECEIVE(1);

    private Integer code;

    public Integer getCode() {
        return code;
    }

    LotteryWinnerStatusEnum(Integer code) {
        this.code = code;
    }
}
