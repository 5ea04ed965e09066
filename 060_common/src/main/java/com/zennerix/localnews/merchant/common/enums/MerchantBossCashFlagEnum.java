/*
 * Direction of a boss cash flow entry: code 1 for income, 2 for expense. Unlike the other code
 * enums here, the codes start at 1, so 0 matches no constant.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * MerchantBossCashFlagEnum: codes used by the merchant part.
 */
public enum MerchantBossCashFlagEnum {
    /** 收入 */
    INCOME(1, "收入"),
    /** 支出 */
    EXPEND(2, "支出");

    private final Integer code;
    private final String desc;

    MerchantBossCashFlagEnum(Integer code, String desc) {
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
