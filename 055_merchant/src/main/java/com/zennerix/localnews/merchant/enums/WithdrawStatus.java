/*
 * Gives each withdrawal state a fixed byte code from 1 to 5, read through getStatus; the enum has
 * no reverse lookup from code to constant.
 */
package com.zennerix.localnews.merchant.enums;

/**
 * @description: 提现状态
 **/
public enum WithdrawStatus {
    CHECK((byte) 1),
    PAYING((byte) 2),
    SUCCESS((byte) 3),
    FAILED((byte) 4),
    LATER((byte) 5);

    private byte status;

    WithdrawStatus(byte status) {
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }
}
