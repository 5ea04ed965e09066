/*
 * Commission kind of a goods item: code 0 for a proportional rate, 1 for a fixed amount, as the
 * labels state. Read the stored integer through getCode.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * GoodsCommissionTypeEnum: codes used by the merchant part.
 */
public enum GoodsCommissionTypeEnum {
    /** 按比例佣金 */
    RATE(0, "按比例佣金"),
    /** 固定金额佣金 */
    AMOUNT(1, "固定金额佣金");

    private final Integer code;
    private final String desc;

    GoodsCommissionTypeEnum(Integer code, String desc) {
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
