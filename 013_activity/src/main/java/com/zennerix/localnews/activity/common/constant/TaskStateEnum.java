/*
 * Enum of a task's on/off switch, stored as a primitive byte.
 */
package com.zennerix.localnews.activity.common.constant;

/**
 * 任务开关状态
 */
public enum TaskStateEnum {

    DISABLE((byte) 0),

    ENABLE((byte) 1);

    private final byte state;

    TaskStateEnum(byte state) {
        this.state = state;
    }

    public byte getState() {
        return state;
    }

    /** 状态值对应的开关，未知值视为关闭 */
    public static TaskStateEnum isAble(byte state) {
        // Only 1 maps to ENABLE; any other byte, such as 2 or -1, falls back to DISABLE.
        return ENABLE.state == state ? ENABLE : DISABLE;
    }
}
