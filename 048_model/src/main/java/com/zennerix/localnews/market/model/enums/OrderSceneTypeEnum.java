/*
 * Byte codes for the order scene: 1 for an actual trade order and 2 for a commission order.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 订单场景：实际交易订单 / 返佣订单
 */
public enum OrderSceneTypeEnum {
    ACTUAL((byte) 1),
    COMMISSION((byte) 2);

    private final byte code;

    OrderSceneTypeEnum(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
