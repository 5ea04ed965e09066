/*
 * Gathers the message center's Redis key generators as static fields, so services build keys from
 * one shared layout. Each generator comes from DefaultKeyGenerator.build with a list of path
 * segments, nearly all starting with "message". USER_EVENTS instead starts with "user", so its
 * keys sit outside that prefix. The two vivo entries build the same base and append segments to a
 * copy, which makes the expired-flag key extend the token key by one more segment. The fields are
 * public static and not final.
 */
package com.zennerix.localnews.msg.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 消息中心缓存
 *
 **/
public class RedisConfig {

    /**
     * Private so the holder cannot be instantiated; it has only static members.
     */
    private RedisConfig() {
    }

    /**
     * 短信缓存
     */
    public static KeyGenerator MESSAGE_SMS = DefaultKeyGenerator.build("message", "sms");

    /**
     * 用户的消息未读统计信息
     */
    public static KeyGenerator UN_READ_MSG = DefaultKeyGenerator.build("message", "unread");

    /**
     * 用户的消息推送通用最后一条
     */
    public static KeyGenerator LAST_MSG = DefaultKeyGenerator.build("message", "last");

    /**
     * vivo推送token
     */
    public static KeyGenerator VIVO_ACCESS_TOKEN = DefaultKeyGenerator.build("message", "cache", "vivo").copy().appendKey("token");
    /**
     * vivo推送token过期标记
     */
    public static KeyGenerator VIVO_ACCESS_TOKEN_EXPIRED = DefaultKeyGenerator.build("message", "cache", "vivo").copy().appendKey("token").appendKey("expired");

    /**
     * 用户的互动消息最后一条
     */
    public static KeyGenerator LAST_INTERACTION_MSG = DefaultKeyGenerator.build("message", "interaction");

    /**
     * 互动消息数量
     */
    public static KeyGenerator INTERACTION_NUM = DefaultKeyGenerator.build("message", "interaction", "num");

    /**
     * 消息id自增
     */
    public static KeyGenerator INCREMENT_STATISTICS_MSG_ID = DefaultKeyGenerator.build("message", "increment", "id");

    /**
     * 用户的push_token缓存
     */
    public static KeyGenerator USER_TOKEN_CACHE = DefaultKeyGenerator.build("message", "cache", "push_token");
    
    /**
     * 黑名单内的消息id
     */
    public static KeyGenerator BLACK_MSG_ID = DefaultKeyGenerator.build("message", "cache", "black");
    
    /**
     * 用户事件
     */
    public static KeyGenerator USER_EVENTS = DefaultKeyGenerator.build("user", "cache", "events");

    /**
     * 当天用户事件
     */
    public static KeyGenerator HAS_EVENT_SET = DefaultKeyGenerator.build("message", "cache", "hasevent");


    /**
     * 消息过滤的字符串
     */
    public static KeyGenerator MESSAGE_FILTER_CONTENT_KEY = DefaultKeyGenerator.build("message", "filter", "content");
}
