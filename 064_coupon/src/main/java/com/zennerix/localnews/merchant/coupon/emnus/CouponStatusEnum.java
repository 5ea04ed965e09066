/*
 * Coupon lifecycle statuses, each with an int code and a label. Codes 1 to 3 are the
 * receivable-side states, 97 to 99 are expired, stopped and discarded, and 100 marks the state
 * chosen after a reopen. CouponCategoryStatusEnum groups these codes, though it includes
 * REOPEN_CHOICE in none of its categories.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

import java.util.Objects;

/**
 *   优惠券状态
 */
public enum CouponStatusEnum {


    /**
     *  可领取
     */
    USABLE(1,"可领取"),

    /**
     * 未开始
     */
    NOT_STARTED(2,"未开始"),

    /**
     * 已领完
     */
    STOCK_EMPTY(3,"已领完"),

    /**
     * 已过期
     */
    EXPIRED(97,"已过期"),

    /**
     * 已停用
     */
    STOPPED(98,"已停用"),

    /**
     * 已废弃
     */
    DISCARD(99,"已废弃"),

    /**
     * 选择重启后的相关状态
     */
    REOPEN_CHOICE(100,"选择重启后的相关状态")
    ;

    private int code;
    private String label;

    CouponStatusEnum(int code,String label){
        this.code = code;
        this.label = label;
    }

    /**
     * Returns the constant whose code equals the argument, or null for any other int. For example,
     * 4 returns null, so callers must handle a null result.
     */
    public static CouponStatusEnum getByCode(int code) {
        for (CouponStatusEnum statusEnum : values()) {
            if (Objects.equals(code, statusEnum.getCode())) {
                return statusEnum;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
