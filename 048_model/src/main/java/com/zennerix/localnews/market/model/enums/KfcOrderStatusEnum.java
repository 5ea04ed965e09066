/*
 * Maps the integer order status codes 0, 5, 15 and -5 to named states with Chinese descriptions.
 * The of method converts a stored code back into its constant.
 */
package com.zennerix.localnews.market.model.enums;

import java.util.stream.Stream;

/**
 * 肯德基订单状态枚举
 *
 */
public enum KfcOrderStatusEnum {
    WAIT_PAYMENT(0, "待付款"),
    QUEUING(5, "排队中"),
    SUCCESS(15, "交易成功"),
    CANCELLED(-5, "已取消"),
    ;

    /**
     * Matches with Integer.equals, so of(5) returns QUEUING, while of(10) or a null code finds
     * nothing and throws IllegalArgumentException.
     */
    public static KfcOrderStatusEnum of(Integer code) {
        return Stream.of(values())
                .filter(bean -> bean.code.equals(code))
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException(code + " not exits"));
    }


    private Integer code;
    private String description;

    KfcOrderStatusEnum(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
