/*
 * Enum pairing each activity status with its int code, read through getCode.
 */
package com.zennerix.localnews.admin.enums;

/**
 * Status of a marketing activity (marketing_activities.status). A new activity waits in DEFAULT until the
 * quartz publish task moves it to published (NORMAL) at its publish time; the console takes it offline
 * (DISABLE) and back.
 */
public enum MarketingActivitiesStatusEnum {
    /** 待发布 */
    DEFAULT(0),
    /** 已发布 (上线) */
    NORMAL(1),
    /** 下线 */
    DISABLE(2);

    /**
     * The codes are explicit numbers, not ordinal(), so reordering the constants would not change
     * the stored values.
     */
    private final int code;

    MarketingActivitiesStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
