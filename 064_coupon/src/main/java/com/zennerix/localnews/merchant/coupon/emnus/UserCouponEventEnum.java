package com.zennerix.localnews.merchant.coupon.emnus;

/**
 *   用户优惠券状态机事件
 */
public enum UserCouponEventEnum {


    /** 检验优惠券 */
    CHECK,

    /** 下单 */
    ORDER,


    /** 取消下单 */
    CANCEL,


    /** 核销 */
    PAY


}
