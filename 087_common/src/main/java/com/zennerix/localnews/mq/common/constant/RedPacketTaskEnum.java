/*
 * Types of scheduled red-packet task, each carrying a description readable through getDesc. The
 * description is set only in the constructor and has no setter.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * @Description 定时任务类型
 */
public enum RedPacketTaskEnum {
    /**
     * 创建红包任务
     */
    CREATE_RED_PACKET_TASK("创建定时红包"),
    /**
     * 1. 红包开抢 发送通知
     */
    RED_PACKET_NOTICE_MSG_TASK("红包开抢的消息发送定时器"),
    /**
     * 2. 创建定时推送任务
     */
    RED_PACKET_REMIND_TASK("红包开抢推送");

    RedPacketTaskEnum(String desc) {
        this.desc = desc;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }
}
