/*
 * Lists the payment order states by stored byte codes 1 to 7 with Chinese labels; there is no
 * lookup by code, so callers compare against getType().
 */
package com.zennerix.localnews.payment.constant;

/**
 * 支付订单状态: 1待付款，2取消付款，3付款成功，4付款失败，5失败超时，6已退款，7退款失败
 */
public enum PaymentStatusEnum {

    WAIT((byte) 1, "待付款"),

    UNDO((byte) 2, "取消付款"),

    SUCCEED((byte) 3, "付款成功"),

    FAILED((byte) 4, "付款失败"),

    TIMEOUT((byte) 5, "失败超时"),

    REFUND((byte) 6, "已退款"),

    REFUND_FAIL((byte) 7, "退款失败");

    private final Byte type;

    private final String desc;

    PaymentStatusEnum(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
