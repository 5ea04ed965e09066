/*
 * Activation-code kinds with codes 1 to 4 and Chinese labels: payment, operator-made, channel and
 * channel sub-code; getCode returns the boxed Integer stored.
 */
package com.zennerix.localnews.user.enums;

/**
 * Kind of a VIP activation code.
 */
public enum ActiveCodeTypeEnum {

    PAYMENT(1, "支付生成"),
    MANUAL(2, "运营生成"),
    CHANNEL(3, "渠道码"),
    SUB(4, "渠道子码");

    private final Integer code;
    private final String desc;

    ActiveCodeTypeEnum(Integer code, String desc) {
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
