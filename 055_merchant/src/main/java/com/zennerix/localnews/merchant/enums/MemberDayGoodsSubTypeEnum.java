/*
 * Maps member-day goods sub-type codes 0 to 3 to Chinese category labels; getDescriptionByType
 * walks values() and returns the label of the first constant whose code equals the argument.
 */
package com.zennerix.localnews.merchant.enums;

public enum MemberDayGoodsSubTypeEnum {
    MEMBER_DAY(0, "五折会员日"),
    FESTIVAL_RECOMMEND(1, "爆款年货"),
    LOCAL_FOOD(2, "本地吃喝"),
    FRESH_DRY_FOOD(3, "干货生鲜");

    private Integer type;

    private String description;

    MemberDayGoodsSubTypeEnum(Integer type, String description) {
        this.type = type;
        this.description = description;
    }

    public static String getDescriptionByType(Integer type) {
        for (MemberDayGoodsSubTypeEnum value : values()) {
            if (value.getType().equals(type)) {
                return value.getDescription();
            }
        }
        // Unknown or null codes fall through to an empty string.
        return "";
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
