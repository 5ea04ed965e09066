/*
 * Settlement states of the daily hot-post share cash, as Integer codes: 0 unsettled, 1 settled.
 */
package com.zennerix.localnews.news.enums;

/**
 * 热文分享每日奖金的结算状态
 */
public enum HotPostCashSettlementStatusEnum {
    UN_SETTLEMENT(0),
    SETTLEMENT(1);

    private final Integer code;

    HotPostCashSettlementStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
