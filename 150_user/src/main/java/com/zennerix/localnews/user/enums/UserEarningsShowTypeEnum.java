/*
 * Earnings headings numbered 1 to 5, each with its Chinese heading text. get turns a stored number
 * back into its constant.
 */
package com.zennerix.localnews.user.enums;

/**
 * Earnings list headings; type is UserEarningsTypeEnum's earningsShowTitleType.
 */
public enum UserEarningsShowTypeEnum {

    TB_COMMISSION(1, "淘宝返佣"),
    TAKE_OUT_REBATE_COMMISSION(2, "外卖返佣"),
    GOODS_COMMISSION(3, "商品返佣"),
    VIP_COMMISSION(4, "VIP返佣"),
    PLAT_FROM_REWARD(5, "平台奖励");

    private final Integer type;
    private final String desc;

    UserEarningsShowTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in order. A number outside 1..5, or null, matches nothing and returns null;
     * for example, get(6) returns null, so callers must null-check.
     */
    public static UserEarningsShowTypeEnum get(Integer type) {
        for (UserEarningsShowTypeEnum value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }
}
