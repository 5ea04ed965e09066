/*
 * Maps the two delivery types to their stored integer codes, read through getCode.
 */
package com.zennerix.localnews.news.enums;

/**
 * 投放类型：0 全国 1 区域
 */
public enum MarketingActivitiesDeliveryTypeEnum {
    NATIONWIDE(0),
    AREA(1);

    private final Integer code;

    MarketingActivitiesDeliveryTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
