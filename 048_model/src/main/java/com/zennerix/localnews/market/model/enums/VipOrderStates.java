/*
 * VIP order states whose codes 3 and 6 match UNPAY and SUCCESS_PAY in OrderStatusAllEnum.
 */
package com.zennerix.localnews.market.model.enums;

public enum VipOrderStates {

    /** 待支付 */
    WAIT_PAY(3),

    /** 支付成功 */
    PAY_SUCCESS(6),

    ;

    private int status;

    VipOrderStates(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
