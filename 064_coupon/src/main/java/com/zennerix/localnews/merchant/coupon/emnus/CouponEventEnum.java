/*
 * Events that drive the coupon state machine, each with an int code. The codes are not contiguous:
 * activation, expiry and sold-out use 1 to 3, while reopen, stop and discard use 96, 98 and 99.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

import java.util.Objects;

/**
 *   优惠券状态机事件
 */
public enum CouponEventEnum {


    /**
     * 激活
     */
    ACTIVE_EVENT(1),


    /**
     * 过期
     */
    EXPIRED_EVENT(2),


    /**
     * 优惠券领完
     */
    SOLD_OUT_EVENT(3),


    /**
     * 优惠券废弃
     */
    DISCARD_EVENT(99),

    /**
     * 优惠券停用
     */
    STOP_EVENT(98),

    /**
     * 优惠券手动恢复可领取
     */
    REOPEN_EVENT(96)



    ;

    private int code;

    CouponEventEnum(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans every constant for a matching code and returns null when none matches. For example, 97
     * returns null.
     */
    public static CouponEventEnum getByCode(int code) {
        for (CouponEventEnum statusEnum : values()) {
            if (Objects.equals(code, statusEnum.getCode())) {
                return statusEnum;
            }
        }

        return null;
    }

}
