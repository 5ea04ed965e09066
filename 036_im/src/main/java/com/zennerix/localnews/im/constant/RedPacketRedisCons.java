/*
 * Holds the Redis key generators for the IM module's cached data. Each constant calls copy() on
 * BASE_KEY and then appends its own segment, so every key starts from the shared "im" and "cache"
 * parts. Keys cover red packet info and details, status, distribution plans and records, the open
 * lock, room countdown reminders, the nearest room plan and the info-completion guide flag.
 */
package com.zennerix.localnews.im.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedPacketRedisCons {

    /**
     * This must stay first because the initializers below read it in declaration order.
     */
    public static KeyGenerator BASE_KEY = DefaultKeyGenerator.build("im", "cache");

    public static KeyGenerator RED_PACKET_INFO = BASE_KEY.copy().appendKey("redPacketInfo");

    public static KeyGenerator RED_PACKET_DETAIL_INFO = BASE_KEY.copy().appendKey("redPacketDetailInfo");

    //废弃
    @Deprecated
    public static KeyGenerator TIMING_RED_PACKET_REMINDER_CACHE = BASE_KEY.copy().appendKey("timingRedPacketReminderCache");
    //聊天室内定时红包倒计时
    public static KeyGenerator ROOM_TIMING_RED_PACKET_REMINDER_CACHE = BASE_KEY.copy().appendKey("roomTimingRedPacketReminderCache");

    public static KeyGenerator RED_PACKET_STATUS_INFO = BASE_KEY.copy().appendKey("redPacketStatusInfo");

    public static KeyGenerator RED_PACKET_DISTRIBUTE_PLAN = BASE_KEY.copy().appendKey("redPacketDistributePlan");

    public static KeyGenerator RED_PACKET_DISTRIBUTE_RECORD = BASE_KEY.copy().appendKey("redPacketDistributeRecord");

    /**
     * Used as the key for the lock around opening a red packet.
     */
    public static KeyGenerator OPEN_RED_PACKET_LOCK = BASE_KEY.copy().appendKey("openRedPacketLock");

    /**
     * 存储聊天室最新红包计划详情，value:JSON.toJSONString(EMGroupRedPacketPlanDistributeRecordDTO)
     */
    public static KeyGenerator CHAT_ROOM_NEAREST_RED_PACKET_PLAN_INFO = BASE_KEY.copy().appendKey("chatRoomNearestRedPacketPlanInfo");

    /**
     * 首次参加语聊房时,引导完善信息弹窗的互斥标识
     */
    public static KeyGenerator SHOW_INFO_COMPLETE_GUIDE_FLAG = BASE_KEY.copy().appendKey("showInfoCompleteGuideFlag");
}
