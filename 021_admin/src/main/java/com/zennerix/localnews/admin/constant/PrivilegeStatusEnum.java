/*
 * Byte status codes of a privilege. DrawStrategDispatcher draws only a privilege in BEGIN and then
 * stores FINISH's code.
 */
package com.zennerix.localnews.admin.constant;

/**
 * 优惠活动(b_privilege)状态：0 未开始 1 进行中 2 已结束
 */
public enum PrivilegeStatusEnum {

    WAIT((byte) 0, "未开始"),

    BEGIN((byte) 1, "进行中"),

    FINISH((byte) 2, "已结束");

    private final byte code;

    private final String desc;

    PrivilegeStatusEnum(byte code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public byte getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
