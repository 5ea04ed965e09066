/*
 * Enum of merchant list sort orders with integer codes 1 and 2, the values that
 * MerchantListParam.sortType documents.
 */
package com.zennerix.localnews.activity.common.constant;

/**
 * 商户列表排序方式
 */
public enum MerchantSortTypeEnum {

    RECOMMEND_SORT(1, "推荐排序"),

    DISTANCE_SORT(2, "距离排序");

    private final Integer code;

    private final String desc;

    MerchantSortTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
