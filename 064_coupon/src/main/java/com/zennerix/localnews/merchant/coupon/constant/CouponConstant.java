/*
 * Bean identifiers for the coupon and user-coupon state machines. Each machine's ID constant and
 * factory constant carry the same string value.
 */
package com.zennerix.localnews.merchant.coupon.constant;

public class CouponConstant {

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private CouponConstant(){}

    /**
     * 优惠券状态机
     */
    public static final String COUPON_STATE_MACHINE_ID = "couponStateMachine";

    public static final String COUPON_STATE_MACHINE_FACTORY  ="couponStateMachine";

    /**
     * 用户优惠券状态机
     */
    public static final String USER_COUPON_STATE_MACHINE_ID = "userCouponStateMachine";

    public static final String USER_COUPON_STATE_MACHINE_FACTORY  ="userCouponStateMachine";

}
