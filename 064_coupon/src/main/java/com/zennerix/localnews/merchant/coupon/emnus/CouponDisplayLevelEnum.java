/*
 * Levels at which a coupon is shown, coded 0 for hidden, 1 for the merchant front end and 2 for
 * the management front end.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

/**
 *   优惠券展示层级
 */
public enum CouponDisplayLevelEnum {

    /** 不展示 */
    HIDE(0),
    /** 商家前台展示 */
    MERCHANT(1),
    /** 管家前台展示 */
    MANAGE(2)
    ;

    private int code;

    CouponDisplayLevelEnum(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
