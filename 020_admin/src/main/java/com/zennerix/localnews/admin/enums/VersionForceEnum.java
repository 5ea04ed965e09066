/*
 * Enum naming only the forced update, with Byte state 1. The prompt value 0 has no constant.
 */
package com.zennerix.localnews.admin.enums;

/**
 * How a client is asked to update to an app version (column app_version.is_force: 0 提示 1 强制).
 */
public enum VersionForceEnum {
    /** 强制更新 */
    FORCE_UPDATE((byte) 1);

    private final Byte state;

    VersionForceEnum(Byte state) {
        this.state = state;
    }

    public Byte getState() {
        return state;
    }
}
