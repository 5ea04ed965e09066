/*
 * Byte flags for an invite record: VALID is 1 and INVALID is 0, both read through getStatus.
 */
package com.zennerix.localnews.user.enums;

/**
 * Whether an invite record counts.
 */
public enum InviteRecordStatusEnum {

    VALID((byte) 1),
    INVALID((byte) 0);

    private final Byte status;

    InviteRecordStatusEnum(Byte status) {
        this.status = status;
    }

    public Byte getStatus() {
        return status;
    }
}
