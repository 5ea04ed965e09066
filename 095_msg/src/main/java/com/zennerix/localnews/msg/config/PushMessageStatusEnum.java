/*
 * Maps each group push status to the byte stored for it and back again. getByStatus scans values()
 * and gives null for a null or unknown byte.
 */
package com.zennerix.localnews.msg.config;

/**
 * Status of a group push message (msg_group_push.status).
 */
public enum PushMessageStatusEnum {

    /** 待确认(已保存或已取消确认，未进入推送) */
    STAY_CONFIRM((byte) 0),

    /** 待推送(定时消息已建立定时任务) */
    STAY_SEND((byte) 1),

    /** 推送中 */
    BEING_SEND((byte) 2),

    /** 已推送 */
    HAS_BEEN_SEND((byte) 3),

    /** 已取消 */
    CANCEL((byte) 4);

    private final Byte type;

    PushMessageStatusEnum(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }

    /** The status with this value, or null. */
    public static PushMessageStatusEnum getByStatus(Byte status) {
        if (status == null) {
            return null;
        }
        for (PushMessageStatusEnum value : values()) {
            // equals compares by value, so any Byte 3 yields HAS_BEEN_SEND whatever its instance;
            // a 7 matches nothing and gives null.
            if (value.type.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
