/*
 * Collects the Redis key generators used by IM features as static fields. Three keys start from a
 * copy of BASE_KEY and add one segment. The rest are built directly with their own segments.
 * TOKEN, MSG_SET and HAS_HISTORY_KEY repeat the im and cache segments of BASE_KEY. UN_READ_MSG,
 * LAST_MSG and VIRTURE_USER_UNREPLY start with message instead of im. Any new key that should
 * share a prefix must use the same leading segments.
 */
package com.zennerix.localnews.im.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class ImRedisKey {

    /**
     * Root built from im and cache; PRIVATE_PUSH_LOCK, SHOW_INFO_COMPLETE_GUIDE_FLAG and
     * GIFT_RECORD_KEY each call copy() on it before appendKey.
     */
    public static KeyGenerator BASE_KEY = DefaultKeyGenerator.build("im", "cache");

    /**
     * 私聊推送锁
     */
    public static KeyGenerator PRIVATE_PUSH_LOCK = BASE_KEY.copy().appendKey("privatePushLock");

    /**
     * 用户token
     */
    public static KeyGenerator TOKEN = DefaultKeyGenerator.build("im", "cache", "token");

    /**
     * 消息set
     */
    public static KeyGenerator MSG_SET = DefaultKeyGenerator.build("im", "cache", "consumemsg");

    /**
     * 是否有过历史记录缓存key
     */
    public static KeyGenerator HAS_HISTORY_KEY = DefaultKeyGenerator.build("im", "cache", "history");

    /**
     * 未读消息
     */
    public static KeyGenerator UN_READ_MSG = DefaultKeyGenerator.build("message", "unread");

    /**
     * 最后一条消息
     */
    public static KeyGenerator LAST_MSG = DefaultKeyGenerator.build("message", "last");

    /**
     * 用户已读上报
     */
    public static KeyGenerator USER_READ_NOTE = DefaultKeyGenerator.build("im", "note", "read");

    /**
     * 虚拟用户一个房间连续消息未回复个数
     */
    public static KeyGenerator VIRTURE_USER_UNREPLY = DefaultKeyGenerator.build("message", "virtureUser", "unReplyNum");

    /**
     * 聊天室最近消息记录
     */
    public static KeyGenerator CHATROOM_RECENT_RECORD = DefaultKeyGenerator.build("im", "chatroom", "recentRecord");
    /**
     * 消息拉黑
     */
    public static KeyGenerator IM_BLOCK_LIST = DefaultKeyGenerator.build("im", "block_list");
    /**
     * 首次进入消息列表页面标志
     */
    public static KeyGenerator SHOW_INFO_COMPLETE_GUIDE_FLAG = BASE_KEY.copy().appendKey("showInfoCompleteGuideFlag");

    /**
     * 最近送礼信息
     */
    public static KeyGenerator GIFT_RECORD_KEY = BASE_KEY.copy().appendKey("gift");

    /**
     * 群聊房间运行时缓存
     */
    public static KeyGenerator GROUP_RUNTIME_CACHE_KEY = DefaultKeyGenerator.build("im", "group", "runtime");

    /**
     * 全局群大小
     */
    public static KeyGenerator GLOBAL_GROUP_SIZE = DefaultKeyGenerator.build("im", "group", "globalSize");

    /**
     * 地区群大小
     */
    public static KeyGenerator AREA_GROUP_SIZE = DefaultKeyGenerator.build("im", "group", "areaCodeSize");

}
