package com.zennerix.localnews.market.model.enums;

/**
 * Events fed to goods-order processing; order here has no effect, since no ordinal is read in this
 * file.
 */
public enum GoodsOrderEventEnum {

    TO_ORDER,

    UNPAY,

    //取消订单
    CANCEL,

    // 支付成功
    PAY,

    //代币劵支付成功核销
    VERIFICATION,

    // 发起退款
    REFUND,

    // 退款成功
    REFUND_YES,

    //退款失败
    REFUND_FAIL

}
