/*
 * Settlement codes 0 to 3, each with its Chinese text. get turns a stored code back into its
 * constant.
 */
package com.zennerix.localnews.user.enums;

/**
 * Settlement status of an earnings record.
 */
public enum UserEarningsStatusEnum {

    WAIT_UP(0, "待升级"),
    NO_SETTLE(1, "未结算"),
    SETTLE(2, "已结算"),
    CANCEL(3, "已失效");

    private final Integer status;
    private final String desc;

    UserEarningsStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in order. An unknown code such as 4, or null, returns null, so callers must
     * null-check the result.
     */
    public static UserEarningsStatusEnum get(Integer status) {
        for (UserEarningsStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
