/*
 * Result of a coupon verification: code 0 for failure, 1 for success, with Chinese labels. The
 * stored integer is read through getCode.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

/**
 * CouponVerificationResultEnum: codes used by the merchant part.
 */
public enum CouponVerificationResultEnum {
    /** 核销失败 */
    ERROR(0, "核销失败"),
    /** 核销成功 */
    SUCCESS(1, "核销成功");

    private final Integer code;
    private final String desc;

    CouponVerificationResultEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
