/*
 * Coupon kinds as int codes: a cash coupon is 1 and a discount coupon is 0, so the declaration
 * order differs from the code order.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

public enum CouponTypeEnum {
    /** 现金券 */
    CASH_COUPON(1),
    /** 折扣券 */
    DISCOUNT_COUPON(0)

    ;

    private int code;

    CouponTypeEnum(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
