/*
 * Enum of promotion statuses with byte codes 0 to 3, the codes that PrivilegeListDTO.status
 * documents; getEnumByStatus maps a stored code back to its constant.
 */
package com.zennerix.localnews.activity.common.constant;

/**
 * 优惠活动状态
 */
public enum PrivilegeStatusEnum {

    WAIT_TO_START((byte) 0, "未开始"),

    PROCESSING((byte) 1, "进行中"),

    END((byte) 2, "已结束"),

    CANCEL((byte) 3, "已取消");

    private final Byte status;

    private final String desc;

    PrivilegeStatusEnum(Byte status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Byte getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /** 状态值对应的状态，未知值为null */
    public static PrivilegeStatusEnum getEnumByStatus(Byte status) {
        for (PrivilegeStatusEnum e : values()) {
            // The comparison calls equals on the constant's code, so a null argument matches
            // nothing and the method returns null instead of throwing.
            if (e.status.equals(status)) {
                return e;
            }
        }
        return null;
    }
}
