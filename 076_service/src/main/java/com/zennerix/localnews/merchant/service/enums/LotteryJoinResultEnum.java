/*
 * Result codes for joining a lottery, each paired with the text shown for it; UNFOLLOW, code 5,
 * also means the join succeeded.
 */
package com.zennerix.localnews.merchant.service.enums;

/**
 * LotteryJoinResultEnum: codes used by the merchant part.
 */
public enum LotteryJoinResultEnum {
    /** 参与成功 */
    SUCCESS(1, "参与成功"),
    /** 参与次数已达上限 */
    TIMES_LIMIT(2, "参与次数已达上限"),
    /** 小红花不足 */
    GOLD_LACK(3, "小红花不足"),
    /** 活动已结束 */
    FINISH(4, "活动已结束"),
    /** 参与成功且未关注商家 */
    UNFOLLOW(5, "参与成功且未关注商家");

    private final Integer code;
    private final String desc;

    LotteryJoinResultEnum(Integer code, String desc) {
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
