/*
 * Lists order lifecycle events with no codes or descriptions, so callers depend on the constant
 * names, and reordering them changes their ordinals.
 */
package com.zennerix.localnews.market.model.enums;

public enum OrderEvents {

    /**
     * 生成订单
     */
    PREPARE_ORDER,
    /**
     * 确认生成订单
     */
    CONFIRM_ORDER,
    /**
     * 支付订单
     */
    PAY_ORDER,
    /**
     * 消费订单
     */
    CONSUME_ORDER,
    /**
     * 取消订单
     */
    CANCEL_ORDER,
    /**
     * 申请退款
     */
    REFUND_ORDER,

    /**
     * 选择退款方式(系统退款)
     */
    REFUND_OPTION
}
