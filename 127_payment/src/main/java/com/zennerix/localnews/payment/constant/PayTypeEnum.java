/*
 * Maps the stored pay-type byte (1, 2 or 3) to a payment channel and its camel-case name, with
 * lookups by byte.
 */
package com.zennerix.localnews.payment.constant;

/**
 * 支付方式: 1:微信支付，2：支付宝支付，3：微信JS-API支付
 */
public enum PayTypeEnum {

    WX_PAY((byte) 1, "wxPay"),

    ALI_PAY((byte) 2, "aliPay"),

    WX_JS_API_PAY((byte) 3, "wxJsApiPay");

    private final Byte type;

    private final String name;

    PayTypeEnum(Byte type, String name) {
        this.type = type;
        this.name = name;
    }

    public Byte getType() {
        return type;
    }

    /**
     * Returns the name field, not Enum.name(): WX_PAY gives "wxPay" here but "WX_PAY" from name().
     */
    public String getName() {
        return name;
    }

    /**
     * 根据支付类型编码获取支付方式，未知编码返回null
     */
    public static PayTypeEnum getPayTypeEnum(Byte type) {
        for (PayTypeEnum value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }

    public static String getNameByType(Byte type) {
        PayTypeEnum payType = getPayTypeEnum(type);
        // An unknown or null type yields null instead of throwing, so 3 gives "wxJsApiPay" and 4
        // gives null.
        return payType == null ? null : payType.name;
    }
}
