/*
 * Each constant is built once, when the class loads, from its segment strings and is read as a
 * static field wherever its key family is used. The segment text is used exactly as written, so
 * editing any segment points the constant at different keys.
 */
package com.zennerix.localnews.user.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Redis keys of the user service. Keys shared with other services use the same segments as theirs.
 */
public class RedisConfig {

    /**
     * The three area rank caches differ only in their last segment.
     */
    public static KeyGenerator AREA_INVITE_RANK_CACHE = DefaultKeyGenerator.build("user", "area", "invite_rank_cache");

    public static KeyGenerator AREA_POST_SHARE_CASH_RANK_CACHE = DefaultKeyGenerator.build("user", "area", "post_share_cash_rank_cache");

    public static KeyGenerator AREA_REBATE_RANK_CACHE = DefaultKeyGenerator.build("user", "area", "rebate_rank_cache");

    /**
     * COMSUME is spelled the same way in the constant and in its segment; both must stay as they
     * are.
     */
    public static KeyGenerator COMSUME_FOLLOW_INFO = DefaultKeyGenerator.build("user", "comsume", "follow_info");

    public static KeyGenerator HAS_NEW_SAVE_CASH_EVENT_CACHE = DefaultKeyGenerator.build("user", "has", "new_save_cash_event_cache");

    /**
     * Has only two segments and starts with base rather than user.
     */
    public static KeyGenerator IS_NEED_RE_LOGIN = DefaultKeyGenerator.build("base", "is_need_re_login");

    /**
     * The segments here, in USER_UPGRADE_TALENT_LOCK and in USER_VIP_INFO are camelCase, where the
     * others use snake_case; they are used exactly as written.
     */
    public static KeyGenerator LOCATION_VERSION_CACHE = DefaultKeyGenerator.build("user", "location", "versionLocationCache");

    public static KeyGenerator NEW_USER_LOGIN = DefaultKeyGenerator.build("user", "new", "user_login");

    public static KeyGenerator USER_AUDIT_POST_WARM = DefaultKeyGenerator.build("user", "audit", "post_warm");

    /**
     * Built from the same three segments as USER_INFO, so both constants generate the same keys.
     */
    public static KeyGenerator USER_CACHE_INFO = DefaultKeyGenerator.build("user", "cache", "info");

    public static KeyGenerator USER_COMMENT_WARM = DefaultKeyGenerator.build("user", "comment", "warm");

    public static KeyGenerator USER_DATA_FINISH_WARM = DefaultKeyGenerator.build("user", "data", "finish_warm");

    public static KeyGenerator USER_FOLLOW_LIST = DefaultKeyGenerator.build("user", "follow", "list");

    /**
     * Same segments as USER_CACHE_INFO.
     */
    public static KeyGenerator USER_INFO = DefaultKeyGenerator.build("user", "cache", "info");

    public static KeyGenerator USER_LATELY_VISIT_NUM = DefaultKeyGenerator.build("user", "lately", "visit_num");

    public static KeyGenerator USER_LOCATION_LIST_CACHE = DefaultKeyGenerator.build("user", "location", "list_cache");

    public static KeyGenerator USER_POP_MEDAL_DATA = DefaultKeyGenerator.build("user", "medal", "pop");

    /**
     * The flower processor and flower queue keys share the user and present segments and differ
     * only in the last one.
     */
    public static KeyGenerator USER_PRESENT_FLOWER_PROCESSOR = DefaultKeyGenerator.build("user", "present", "flower_processor");

    public static KeyGenerator USER_PRESENT_FLOWER_QUEUE = DefaultKeyGenerator.build("user", "present", "flower_queue");

    /**
     * Has only two segments, unlike most keys here.
     */
    public static KeyGenerator USER_RECOMMEND = DefaultKeyGenerator.build("user", "recommend");

    public static KeyGenerator USER_REGISTER_WARM = DefaultKeyGenerator.build("user", "register", "warm");

    public static KeyGenerator USER_TALENT_GROUP_COUNT_CACHE = DefaultKeyGenerator.build("user", "talent", "group_count_cache");

    public static KeyGenerator USER_TALENT_GROUP_USER_CACHE = DefaultKeyGenerator.build("user", "talent", "group_user_cache");

    public static KeyGenerator USER_TOTAL_CACHE = DefaultKeyGenerator.build("user", "total", "cache");

    public static KeyGenerator USER_TOTAL_VIP_CACHE = DefaultKeyGenerator.build("user", "total", "vip_cache");

    /**
     * A lock key, grouped under lock rather than under the talent group used by the two talent
     * caches.
     */
    public static KeyGenerator USER_UPGRADE_TALENT_LOCK = DefaultKeyGenerator.build("user", "lock", "upgradeTalent");

    public static KeyGenerator USER_VIP_INFO = DefaultKeyGenerator.build("user", "cache", "userVipInfo");

    public static KeyGenerator USER_VISIT_NUM = DefaultKeyGenerator.build("user", "visit", "num");

    public static KeyGenerator USER_WITHDRAW_LOGIN_TWICE = DefaultKeyGenerator.build("user", "withdraw", "login_twice");

    public static KeyGenerator USER_WITHDRAW_POP = DefaultKeyGenerator.build("user", "withdraw", "pop");

    public static KeyGenerator VIP_CODE_KEY = DefaultKeyGenerator.build("user", "vip", "code_key");

}
