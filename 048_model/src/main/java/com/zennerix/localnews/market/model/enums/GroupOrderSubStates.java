/*
 * Reason codes stored next to a group order's main status. GroupOrderStates.adapt reads codes 3
 * and 4 to show a disabled order as refunded, and code 5 marks a paid order whose refund was
 * refused.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 团购订单子状态：说明主状态是怎么来的
 */
public enum GroupOrderSubStates {

    /** 超时未支付自动取消 */
    DISABLE_BY_TIME_OUT_CANCEL(1),
    /** 用户手动取消 */
    DISABLE_BY_MANUAL_CANCEL(2),
    /** 自动退款 */
    DISABLE_BY_AUTO_REFUND(3),
    /** 人工审核退款 */
    DISABLE_BY_MANUAL_REFUND(4),
    /** 退款被拒绝，回到支付成功 */
    PAY_SUCCESS_BY_REFUND_REFUSE(5);

    private final int status;

    GroupOrderSubStates(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
