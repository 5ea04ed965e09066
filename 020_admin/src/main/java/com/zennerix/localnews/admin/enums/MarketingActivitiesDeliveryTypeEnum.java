/*
 * Enum with only the area constant, code 1. The nationwide value 0 has no constant here to name
 * it.
 */
package com.zennerix.localnews.admin.enums;

/**
 * Where a marketing activity is delivered: 0 全国, 1 地方区域 (see the console's deliveryType parameter).
 */
public enum MarketingActivitiesDeliveryTypeEnum {
    /** 地方区域 */
    AREA(1);

    private final int code;

    MarketingActivitiesDeliveryTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
