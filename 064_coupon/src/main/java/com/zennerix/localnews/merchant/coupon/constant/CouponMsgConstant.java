/*
 * Dotted string keys naming coupon failure cases, such as empty stock, a repeated click, the
 * per-user limit, and a check on a missing or invalid coupon.
 */
package com.zennerix.localnews.merchant.coupon.constant;

public class CouponMsgConstant {

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private CouponMsgConstant(){}

    public static String STOCK_EMPTY = "coupon.stock.empty";

    public static String VALID_STATUS = "coupon.valid.status";

    public static String DOUBLE_CLICK = "coupon.double.click";

    public static String MAX_LIMIT = "coupon.max.limit";

    public static String CHECK_COUPON_NOT_EXISTS = "coupon.check.coupon.not.exists";

    public static String CHECK_NOT_VALID = "coupon.check.valid";

    public static String CHECK_FAILED = "coupon.check.failed";


}
