/*
 * Coin-to-cash reward uses, each pairing a field key with a description, exposed through
 * RewardTypeEnum.
 */
package com.zennerix.localnews.user.constant;

/**
 * 金币-零钱奖励用途
 */
public enum CoinRewardTypeEnum implements RewardTypeEnum {
    BY_TRANSFORM("convertMoney", "金币兑换零钱"),
    BY_INVITE("recruitMoney", "邀请收徒奖励"),
    BY_REDPACKET("redPacketMoney", "红包奖励"),
    ;

    private String field;
    private String desc;

    private CoinRewardTypeEnum(String field, String desc) {
        this.field = field;
        this.desc = desc;
    }

    @Override
    public String getField() {
        return field;
    }

    /**
     * Each constant is one shared instance, so this changes the key seen by every user of that
     * constant.
     */
    public void setField(String field) {
        this.field = field;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
