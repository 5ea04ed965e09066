/*
 * Enum of prize categories, each with a byte type code and a display label; only one category,
 * with code 1, is defined.
 */
package com.zennerix.localnews.activity.common.constant;

/**
 * 奖品(商品)类别
 */
public enum CommodityCategoryEnum {

    MOVIE((byte) 1, "电影票");

    private final Byte type;

    private final String desc;

    CommodityCategoryEnum(Byte type, String desc) {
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
