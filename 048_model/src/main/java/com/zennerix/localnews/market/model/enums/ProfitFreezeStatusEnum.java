/*
 * Freeze state of a profit entry, stored as a byte: 0 is normal and 1 is waiting to be unfrozen.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 冻结状态
 */
public enum ProfitFreezeStatusEnum {

    /**
     * 正常
     */
    NORMAL(0),

    /**
     * 待解冻
     */
    WAIT_UP(1);

    private byte status;

    ProfitFreezeStatusEnum(int status) {
        // Narrows the int argument to a byte.
        this.status = (byte) status;
    }

    public byte getStatus() {
        return status;
    }
}
