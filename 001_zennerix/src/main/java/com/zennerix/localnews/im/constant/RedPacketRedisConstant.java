/*
 * Builds the Redis key generators for red packets. All but USER_REMIND_PUSH copy the private
 * redpacket and cache base, then append segments.
 */
package com.zennerix.localnews.im.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedPacketRedisConstant {
    private static KeyGenerator BASE_KEY = DefaultKeyGenerator.build("redpacket", "cache");

    public static KeyGenerator REDPACKET_DETAIL_KEY = BASE_KEY.copy().appendKey("detail");

    public static KeyGenerator REDPACKET_RECEIVE_QUEUE_KEY = BASE_KEY.copy().appendKey("queue");

    public static KeyGenerator REDPACKET_RECEIVE_CACHE_KEY = BASE_KEY.copy().appendKey("receive_user");

    /**
     * Adds num after the same queue segment that REDPACKET_RECEIVE_QUEUE_KEY uses, so its keys sit
     * under that queue path.
     */
    public static KeyGenerator REDPACKET_RECEIVE_QUEUE_NUM_KEY = BASE_KEY.copy().appendKey("queue").appendKey("num");

    public static KeyGenerator REDPACKET_OPEN_LOCK = BASE_KEY.copy().appendKey("open").appendKey("lock");

    public static KeyGenerator REDPACKET_REMIND_LOCK = BASE_KEY.copy().appendKey("remind").appendKey("lock");

    /**
     * Puts user before remind, which keeps these keys apart from REDPACKET_REMIND_LOCK.
     */
    public static KeyGenerator REDPACKET_USER_REMIND_LOCK = BASE_KEY.copy().appendKey("user").appendKey("remind").appendKey("lock");

    /**
     * Built apart from the base, so its keys start with redpacket, user and remind.
     */
    public static KeyGenerator USER_REMIND_PUSH = DefaultKeyGenerator.build("redpacket", "user", "remind");
}
