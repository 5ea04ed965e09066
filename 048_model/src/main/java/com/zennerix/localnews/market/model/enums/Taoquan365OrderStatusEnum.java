/*
 * Maps the integer order statuses 1 to 5 of an external order source to constants with Chinese
 * descriptions. SOLD means sold but not yet settled, and SUCCESS means settled. No lookup by code
 * exists, so callers compare getCode themselves.
 */
package com.zennerix.localnews.market.model.enums;

public enum Taoquan365OrderStatusEnum {
    /**
     * 出售成功 - 待结算1条
     */
    SOLD(1, "出售成功"),
    /**
     *  交易成功 - 已结算
     */
    SUCCESS(2, "交易成功"),
    /**
     * 已退款
     */
    REFUNDED(3, "已退款"),
    /**
     * 售后中
     */
    AFTER_SALE(4, "售后中"),
    /**
     * 交易关闭
     */
    EXCHANGE_CLOSE(5, "交易关闭");

    private Integer code;
    private String description;

    Taoquan365OrderStatusEnum(Integer code, String description) {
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
