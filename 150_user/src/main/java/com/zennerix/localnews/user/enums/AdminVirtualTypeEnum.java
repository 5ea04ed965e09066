/*
 * Two operator scopes, APP as byte 1 and ADMIN as byte 2, exposed through getType.
 */
package com.zennerix.localnews.user.enums;

/**
 * Where a virtual-user operator acts.
 */
public enum AdminVirtualTypeEnum {

    APP((byte) 1),
    ADMIN((byte) 2);

    private final Byte type;

    AdminVirtualTypeEnum(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }
}
