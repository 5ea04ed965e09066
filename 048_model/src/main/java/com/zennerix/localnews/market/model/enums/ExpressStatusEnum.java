/*
 * Maps each shipping state of a group order to the byte stored for it; no lookup leads from a byte
 * back to a constant.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 团购订单的发货状态
 */
public enum ExpressStatusEnum {
    /** 无需发货 */
    NONE((byte) 0),
    /** 待发货 */
    WAIT_DELIVER((byte) 1),
    /** 已发货 */
    DELIVERED((byte) 2);

    private final Byte status;

    ExpressStatusEnum(Byte status) {
        this.status = status;
    }

    public Byte getStatus() {
        return status;
    }
}
