/*
 * Maps the withdraw-channel byte (1 WeChat, 2 Alipay) to a constant and its camel-case name, with
 * lookups that return null on a miss.
 */
package com.zennerix.localnews.payment.constant;

/**
 * 提现方式: 1 微信，2 支付宝
 */
public enum WithdrawTypeEnum {

    WX_WITHDRAW((byte) 1, "wxWithdraw"),

    ALI_WITHDRAW((byte) 2, "aliWithdraw");

    private final Byte type;

    private final String name;

    WithdrawTypeEnum(Byte type, String name) {
        this.type = type;
        this.name = name;
    }

    public Byte getType() {
        return type;
    }

    /**
     * Returns the name field, which differs from Enum.name(): WX_WITHDRAW gives "wxWithdraw".
     */
    public String getName() {
        return name;
    }

    /**
     * 根据提现方式编码获取提现方式，未知编码返回null
     */
    public static WithdrawTypeEnum getByType(Byte type) {
        for (WithdrawTypeEnum value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }

    public static String getNameByType(Byte type) {
        WithdrawTypeEnum value = getByType(type);
        // Type 2 gives "aliWithdraw"; a null or unknown type gives null rather than an exception.
        return value == null ? null : value.getName();
    }
}
