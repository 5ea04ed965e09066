/*
 * Translates status names returned by the oil group interface into the local order status codes 6,
 * 8 and 9. Only those three names are known.
 */
package com.zennerix.localnews.market.model.enums;

import java.util.stream.Stream;

/**
 * 团油订单状态：团油接口返回状态名称，code 为本地订单库里对应的状态（与 OrderStatusAllEnum 编号一致）
 */
public enum OilGroupOrderStatusEnum {
    HAS_PAYMENT(6, "已支付"),
    REFUNDING(8, "退款中"),
    HAS_REFUND(9, "已退款"),
    ;

    private final Integer code;
    private final String description;

    OilGroupOrderStatusEnum(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Matches the description exactly and throws IllegalArgumentException for any other text,
     * including null, since equals(null) is false for every constant.
     */
    public static OilGroupOrderStatusEnum of(String description) {
        return Stream.of(values())
                .filter(bean -> bean.description.equals(description))
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException(description + " not exits"));
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
