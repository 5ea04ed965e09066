/*
 * Payment order business kinds, each pairing the code used as the order type with a display label;
 * getByCode maps a code back to its constant.
 */
package com.zennerix.localnews.payment.constant;

/**
 * 支付订单的业务类型，code 为 UserOrderParam.orderType 的取值
 */
public enum OrderTypeEnum {

    WELFARE_VIP("welfareVip", "福利VIP卡"),

    LOCAL_VIP("localVip", "VIP卡（历史版本）"),

    RED_PACKET("redPacket", "口令红包"),

    MERCHANT_VIP("merchantVip", "商家购买VIP权益"),

    USER_BUY_GOODS("userBuyGoods", "用户购买商品");

    private final String code;

    private final String desc;

    OrderTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 根据编码获取订单类型，未知编码返回null
     */
    public static OrderTypeEnum getByCode(String code) {
        // A case-sensitive scan where a null code matches nothing: "redPacket" gives RED_PACKET,
        // while "RedPacket" or null gives null.
        for (OrderTypeEnum value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
