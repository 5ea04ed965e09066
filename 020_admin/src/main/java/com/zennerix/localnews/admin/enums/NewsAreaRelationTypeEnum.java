/*
 * Enum with one relation type, whose boxed Integer code 1 is read through getCode.
 */
package com.zennerix.localnews.admin.enums;

/**
 * What a delivery-area row (news_delivery_area.relation_type) belongs to.
 */
public enum NewsAreaRelationTypeEnum {
    /** 营销活动 */
    MARKETING_ACTIVITIES(1);

    private final Integer code;

    NewsAreaRelationTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
