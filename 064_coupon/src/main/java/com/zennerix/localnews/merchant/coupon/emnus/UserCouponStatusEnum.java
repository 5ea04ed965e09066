/*
 * User-coupon statuses, each with an int code and a label. The declaration order does not follow
 * the code order, because TO_BE_CONFIRMED (3) is declared before COMSUMED (2), so statuses should
 * be compared by code rather than by ordinal.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

import java.util.Objects;

/**
 *   用户优惠券状态
 */
public enum UserCouponStatusEnum {


    /**
     * 可消耗
     */
    USABLE(1,"可消耗"),

    /**
     * 使用待确认
     */
    TO_BE_CONFIRMED(3,"使用待确认"),

    /**
     * 已消费
     */
    COMSUMED(2,"已消费"),

    /**
     * 已过期
     */
    EXPIRED(97,"已过期"),


    /**
     * 已作废
     */
    DISCARD(99,"已作废"),
    ;


    private int code;
    private String label;

    UserCouponStatusEnum(int code, String label){
        this.code = code;
        this.label = label;
    }

    /**
     * Returns the constant whose code matches, or null otherwise. For example, 98 returns null
     * because no user status uses that code.
     */
    public static UserCouponStatusEnum getByCode(int code) {
        for (UserCouponStatusEnum statusEnum : values()) {
            if (Objects.equals(code, statusEnum.getCode())) {
                return statusEnum;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }

}
