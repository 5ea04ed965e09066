/*
 * Maps each push type code to a behaviour and a silence flag. The two static lookups scan all
 * constants for a matching code, so a caller holding only the int from a payload can recover both.
 * Codes 1 to 10 are jump messages, and 90 and 93 are silent non-jump updates.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 推送消息类型：type 写入推送载荷与消息记录；behavior 区分跳转页面的消息与只更新客户端状态的消息；
 * silence 为静默消息（不展示标题与正文）
 */
public enum PushMessageEnum {
    /**
     * 通用跳转消息（跳转协议在载荷扩展信息中）
     */
    JUMP_TYPE(1, MessageBehaviorEnum.JUMP, false),
    /**
     * 打开指定网页
     */
    OPEN_URL(2, MessageBehaviorEnum.JUMP, false),
    /**
     * 商家福利
     */
    WELFARE(3, MessageBehaviorEnum.JUMP, false),
    /**
     * 帖子评论回复
     */
    POST_REPLY(4, MessageBehaviorEnum.JUMP, false),
    /**
     * 帖子点赞
     */
    POST_LIKE(5, MessageBehaviorEnum.JUMP, false),
    /**
     * 帖子加精
     */
    ESSENCE_POST(6, MessageBehaviorEnum.JUMP, false),
    /**
     * 爆料帖子
     */
    BROKE_POST(7, MessageBehaviorEnum.JUMP, false),
    /**
     * 提现成功
     */
    SUCCESS_WITHDRAW(8, MessageBehaviorEnum.JUMP, false),
    /**
     * 提现失败
     */
    FAIL_WITHDRAW(9, MessageBehaviorEnum.JUMP, false),
    /**
     * 聊天室定时红包提醒
     */
    IM_CHAT_ROOM_TIMING_RED_PACKET_MESSAGE(10, MessageBehaviorEnum.JUMP, false),
    /**
     * 用户账户金额变动（同 UserEventEnum.USER_ACCOUNT_ENVET）
     */
    USER_ACCOUNT_ENVET(90, MessageBehaviorEnum.UN_JUMP, true),
    /**
     * 任务完成提示（同 UserEventEnum.TASK_COMPLETE_EVENT）
     */
    TASK_COMPLETED(93, MessageBehaviorEnum.UN_JUMP, true);

    private final int type;

    private final MessageBehaviorEnum behavior;

    private final boolean silence;

    PushMessageEnum(int type, MessageBehaviorEnum behavior, boolean silence) {
        this.type = type;
        this.behavior = behavior;
        this.silence = silence;
    }

    public int getType() {
        return type;
    }

    public MessageBehaviorEnum getBehavior() {
        return behavior;
    }

    public boolean isSilence() {
        return silence;
    }

    /**
     * 根据消息类型获取消息行为，未知类型为 null
     */
    public static MessageBehaviorEnum getMessageBehaviorByType(int type) {
        // Linear scan over values(): 5 returns JUMP and 90 returns UN_JUMP. 11 matches nothing, so
        // the method returns null and the caller must handle it.
        for (PushMessageEnum item : values()) {
            if (item.type == type) {
                return item.behavior;
            }
        }
        return null;
    }

    /**
     * 根据消息类型判断是否为静默消息，未知类型不静默
     */
    public static boolean getMessageSilenceByType(int type) {
        // Same scan: 93 gives true and 4 gives false. An unmatched code such as 12 also gives
        // false, the same answer as a non-silent type.
        for (PushMessageEnum item : values()) {
            if (item.type == type) {
                return item.silence;
            }
        }
        return false;
    }
}
