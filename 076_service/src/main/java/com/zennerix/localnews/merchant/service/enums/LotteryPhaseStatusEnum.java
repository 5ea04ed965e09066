/*
 * Lottery phase states in the order going, awaiting draw, drawn; awardListCount iterates values()
 * in this order, so its count list follows it.
 */
package com.zennerix.localnews.merchant.service.enums;

/**
 * LotteryPhaseStatusEnum: codes used by the merchant part.
 */
public enum LotteryPhaseStatusEnum {
    /** 进行中 */
    GOING(1, "进行中"),
    /** 待开奖 */
    WAIT_DRAW(2, "待开奖"),
    /** 已开奖 */
    FINISH(3, "已开奖");

    private final Integer code;
    private final String desc;

    LotteryPhaseStatusEnum(Integer code, String desc) {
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
