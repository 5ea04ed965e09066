/*
 * Maps each coupon kind to its display description, read through getDesc for order coupon text.
 */
package com.zennerix.localnews.enums;

/**
 * 说明：订单优惠券描述
 */
public enum OrderCouponDescEnum {

    GROUP_BUY_COUPON_DESC("现金红包抵扣");

    private String desc;

    OrderCouponDescEnum(String desc){
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
