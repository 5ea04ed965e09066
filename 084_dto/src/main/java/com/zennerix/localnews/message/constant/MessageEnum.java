/*
 * Fixed int codes 11 through 16 for apprentice and reward notices. getType returns the code set at
 * construction, and none of these codes matches a PushMessageEnum type.
 */
package com.zennerix.localnews.message.constant;

/**
 * 收徒、奖励类通知的消息类型，type 写入推送载荷与消息记录
 */
public enum MessageEnum {
    /**
     * 邀请徒弟成功
     */
    ACCEPT_APPRENTICE(11),
    /**
     * 徒弟奖励
     */
    ADD_DISCIPLE(12),
    /**
     * 活动推广/晋升
     */
    PROMOTION(13),
    /**
     * 金币兑换零钱
     */
    MONEY_CHANGE_NOTICE(14),
    /**
     * 唤醒徒弟
     */
    WAKE_APPRENTICE(15),
    /**
     * 首次收徒
     */
    FIRST_RECRUIT(16);

    private final int type;

    MessageEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
