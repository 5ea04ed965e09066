/*
 * Holds shared string keys for cached order data and state-machine results, plus integer result
 * codes for verification and receipt confirmation.
 */
package com.zennerix.localnews.market.model.constant;

public class CommonConstant {

    /**
     * 订单信息缓存key
     */
    public static final String CREATE_ORDER_INFO_KEY = "createOrderInfoKey";

    /**
     * 核销和确认收货 - 成功
     */
    public static final Integer SUCCESS = 1;
    /**
     * 核销和确认收货 - 失败
     */
    public static final Integer FAIL = 2;

    /**
     * 核销和确认收货 - 核销码错误
     */
    public static final Integer WRONG = 3;

    /**
     * 核销状态缓存key
     */
    public static final String VERIFICATION_ORDER_STATE = "verificationOrderState";

    /**
     * 订单状态机返回结果缓存key
     */
    public static final String ORDER_STATE_MACHINE_RESULT_KEY = "ORDER_STATE_MACHINE_RESULT_KEY";
}
