package com.zennerix.localnews.im.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * @Desc 发私信规则约束中的缓存key
 */
public class ImRedisKey {

    /**
     * Every key built here starts from the "im", "cache" prefix, the same base RedPacketRedisCons
     * uses, so key names must not clash across both classes.
     */
    public static KeyGenerator BASE_KEY = DefaultKeyGenerator.build("im", "cache");

    // 私信推送的锁
    public static KeyGenerator PRIVATE_PUSH_LOCK = BASE_KEY.copy().appendKey("privatePushLock");

    public static KeyGenerator UN_READ_MSG = DefaultKeyGenerator.build("message", "unread");
    public static KeyGenerator VIRTURE_USER_UNREPLY = DefaultKeyGenerator.build("message", "virtureUser", "unReplyNum");
    public static KeyGenerator IM_BLOCK_LIST = DefaultKeyGenerator.build("im", "block_list");
    public static KeyGenerator TOKEN = DefaultKeyGenerator.build("im", "cache", "token");
    public static KeyGenerator CHATROOM_RECENT_RECORD = DefaultKeyGenerator.build("im", "chatroom", "recentRecord");
}
