/*
 * Each constant carries its timing flag as a string, and getType() returns that string for
 * comparison with string flags.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * How a group push is sent: at once or at its push time. The type is the string form of the
 * message's timing flag (0 = now, 1 = timed).
 */
public enum SendTypeEunm {

    SEND_NOW("0"),

    SEND_TIMING("1");

    private final String type;

    SendTypeEunm(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
