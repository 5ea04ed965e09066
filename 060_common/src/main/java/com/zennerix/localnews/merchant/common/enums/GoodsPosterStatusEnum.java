/*
 * Poster switch of a goods item, with status 0 for off and 1 for on. The value is read through
 * getStatus, not getCode as in the neighbouring code enums.
 */
package com.zennerix.localnews.merchant.common.enums;

/**
 * GoodsPosterStatusEnum: codes used by the merchant part.
 */
public enum GoodsPosterStatusEnum {
    /** 海报关闭 */
    OFF(0, "海报关闭"),
    /** 海报开启 */
    ON(1, "海报开启");

    private final Integer status;
    private final String desc;

    GoodsPosterStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
