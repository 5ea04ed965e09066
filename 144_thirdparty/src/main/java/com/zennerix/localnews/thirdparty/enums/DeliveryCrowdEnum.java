/*
 * Audience segments, each with a unique byte code from 0 to 8 in declaration order and a Chinese
 * label.
 */
package com.zennerix.localnews.thirdparty.enums;

public enum DeliveryCrowdEnum {
    /**
     * Code 0 covers every crowd, and the other codes pair a segment with its complement, such as 5
     * VIP and 6 non-VIP.
     */
    ALL_CROWD((byte) 0, "全部人群"),
    TK_NEW_CROWD((byte) 1, "淘客新人"),
    TK_CROWD((byte) 2, "非淘客新人"),
    NEW_USER((byte) 3, "新用户"),
    OLD_USER((byte) 4, "老用户"),
    VIP_USER((byte) 5, "VIP"),
    NO_VIP_USER((byte) 6, "非VIP"),
    TALENT((byte) 7, "达人"),
    NO_TALENT((byte) 8, "非达人");

    private Byte type;

    private String desc;

    private DeliveryCrowdEnum(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
