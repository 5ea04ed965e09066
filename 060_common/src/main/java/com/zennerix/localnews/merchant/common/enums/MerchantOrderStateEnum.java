/*
 * Defines merchant order states, each tied to a fixed integer code; the codes skip 4, so code that
 * maps stored integers to states cannot treat them as array indexes.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * 订单状态
 *
 */
public enum MerchantOrderStateEnum {
    /**
     * 待支付
     */
    WAIT_PAY(0),
    /**
     * 预约成功
     */
    PAY_SUCCESS(1),
    /**
     * 待核销
     */
    VERIFICATION(2),
    /**
     * 已经退款(退款中并且没有退款失败)。
     */
    REFUND_AUDITING(3),
    /**
     * 退款成功
     */
    REFUND_SUCCESS(5),
    /**
     * 退款失败
     */
    REFUND_FAIL(6),
    /**
     * 超时未支付
     */
    TIME_OUT_PAY(7),
    ;


    /**
     * Holds the code passed in each constant's declaration; nothing in the enum changes it later.
     */
    private Integer state;

    MerchantOrderStateEnum(Integer state) {
        this.state = state;
    }

    /**
     * Returns the boxed code, for example 5 for REFUND_SUCCESS.
     */
    public Integer getState() {
        return state;
    }


}
