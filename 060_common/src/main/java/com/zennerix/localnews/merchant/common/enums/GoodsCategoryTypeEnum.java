/*
 * Goods category codes 0 to 3 with Chinese labels, read through getCode. Stored codes depend on
 * these values, so a new category needs a new code, not a renumbering.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * GoodsCategoryTypeEnum: codes used by the merchant part.
 */
public enum GoodsCategoryTypeEnum {
    /** 普通商品 */
    ORDINARY(0, "普通商品"),
    /** 会员日商品 */
    MEMBER_DAY(1, "会员日商品"),
    /** 优惠团购商品 */
    DISCOUNT_GROUP(2, "优惠团购商品"),
    /** 会员日多规格商品 */
    MEMBER_DAY_SPECS(3, "会员日多规格商品");

    private final Integer code;
    private final String desc;

    GoodsCategoryTypeEnum(Integer code, String desc) {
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
