package com.zennerix.localnews.merchant.common.enums;

/**
 * 商家老板账户的资金动作
 */
public enum MerchantBossAccountActionEnum {
    /** 用户支付订单 */
    ACCOUNT_ACTION_PAYMENT,
    /** 订单退款 */
    ACCOUNT_ACTION_DRAWBACK,
    /** 订单核销（冻结金额转为可提现） */
    ACCOUNT_ACTION_VERIFY_CANCEL,
    /** 提现中 */
    ACCOUNT_ACTION_WITHDRAW_ING,
    /** 提现成功 */
    ACCOUNT_ACTION_WITHDRAW_SUCCESS,
    /** 代金券核销 */
    CASH_COUPON_CHECKED
}
