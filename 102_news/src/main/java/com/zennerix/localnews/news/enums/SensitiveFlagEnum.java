/*
 * Wraps the single flag value 1 as a Byte, read through getState.
 */
package com.zennerix.localnews.news.enums;

/**
 * Marks a channel hidden while the app version is under review.
 */
public enum SensitiveFlagEnum {
    IS_SENSITIVE((byte) 1);

    private final Byte state;

    SensitiveFlagEnum(Byte state) {
        this.state = state;
    }

    public Byte getState() {
        return state;
    }
}
