/*
 * Holds shared KeyGenerator instances from the redis component, one static field for each cached
 * item, counter or lock the admin module names. Each is created once, during class initialization,
 * by DefaultKeyGenerator.build with two or three string segments. The first segment groups related
 * entries: thirdparty, activity, user, base, im, message and admin. Because each field holds a
 * single object, any code that reads the same field shares that generator. The class has no
 * methods or instance state and only serves as a holder.
 */
package com.zennerix.localnews.admin.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Every field currently uses a distinct list of segments, and new entries must keep it that way;
 * USER_BLOCK_LIMIT and FORBID_POST_LIMIT, for example, differ only in their third segment. Several
 * base entries share location as their middle segment, such as CUSTOMER_SERVICE_INFO and
 * QRCODE_LIST_INFO, so only the last segment tells them apart. The five user/limit generators have
 * names that parallel BlockUserTypeEnum constants, but chat limiting has no generator here, and
 * IM_BLOCK_LIST sits under im instead. The fields are not final, so reassigning one changes the
 * generator for every reader.
 */
public class RedisConfig {

    /**
     * 短链接缓存
     */
    public static KeyGenerator SHORT_URL = DefaultKeyGenerator.build("thirdparty", "cache", "short_url");

    /**
     * 积分商城
     */
    public static KeyGenerator POINTS_MALL_KEY = DefaultKeyGenerator.build("thirdparty", "pointsMall");

    /**
     * 特权列表信息缓存
     */
    public static KeyGenerator PRIVILEGE_lIST = DefaultKeyGenerator.build("activity", "privilege_list");

    /**
     * 用户投票信息 - info
     */
    public static KeyGenerator VOTE_INFO_KEY = DefaultKeyGenerator.build("activity", "vote", "info");

    /**
     * 用户投票信息 - option
     */
    public static KeyGenerator VOTE_OPTIONS_KEY = DefaultKeyGenerator.build("activity", "vote", "option");

    /**
     * 用户信息cache
     */
    public static KeyGenerator USER_INFO = DefaultKeyGenerator.build("user", "cache", "info");

    /**
     * 用户标签cache
     */
    public static KeyGenerator USER_TAG = DefaultKeyGenerator.build("user", "cache", "user_tag");

    /**
     * 用户vip信息缓存
     */
    public static KeyGenerator USER_VIP_INFO = DefaultKeyGenerator.build("user", "cache", "userVipInfo");

    /**
     * 用户vip卡券剩余数量
     */
    public static KeyGenerator USER_VIP_CODE_LEFT_USE_NUM = DefaultKeyGenerator.build("user", "cache", "userVipCodeLeftUseNum");

    /**
     * 用户升级达人锁
     */
    public static KeyGenerator USER_UPGRADE_TALENT_LOCK = DefaultKeyGenerator.build("user", "lock", "upgradeTalent");

    /**
     * 地区信息缓存
     */
    public static KeyGenerator AREA_INFO = DefaultKeyGenerator.build("base", "area", "info");

    /**
     * 地区热门信息缓存
     */
    public static KeyGenerator HOT_LOCATION = DefaultKeyGenerator.build("base", "location", "hot");

    /**
     * 群聊客服微信
     */
    public static KeyGenerator GROUP_CUSTOMER_PHONE = DefaultKeyGenerator.build("base", "location", "group_customer_phone");

    /**
     * 关注公众号二维码地址
     */
    public static KeyGenerator OFFICIAL_ACCOUNT_QRCODE = DefaultKeyGenerator.build("base", "location", "official_account_qrcode");

    /**
     * 已开通城市来源信息缓存
     */
    public static KeyGenerator OPENED_LOCATION = DefaultKeyGenerator.build("base", "location", "opened");

    /**
     * app版本来源信息缓存
     */
    public static KeyGenerator BASE_APPVERSION_CHANNEL = DefaultKeyGenerator.build("base", "appversion_channel");

    /**
     * 客服信息缓存
     */
    public static KeyGenerator CUSTOMER_SERVICE_INFO = DefaultKeyGenerator.build("base", "location", "customer_service_info");

    /**
     * 打赏——鲜花收支
     */
    public static KeyGenerator CACULATE_FLOWER = DefaultKeyGenerator.build("activity", "caculate", "flower");

    /**
     * 打赏——赠送提现
     */
    public static KeyGenerator GRANT_CASH_FLOWER = DefaultKeyGenerator.build("activity", "grant", "cash");
    /**
     * 地域黑白名单列表
     */
    public static KeyGenerator AREA_WHITE_BLACK_LIST = DefaultKeyGenerator.build("base", "area_white_black_list");

    /**
     * im拉黑用户列表
     */
    public static KeyGenerator IM_BLOCK_LIST = DefaultKeyGenerator.build("im", "block_list");

    /**
     * 拉黑用户状态缓存
     */
    public static KeyGenerator USER_BLOCK_LIMIT = DefaultKeyGenerator.build("user", "limit", "block");

    /**
     * 推荐降权用户状态缓存
     */
    public static KeyGenerator RECOMMEND_BLOCK_LIMIT = DefaultKeyGenerator.build("user", "limit", "recommend");

    /**
     * 禁评
     */
    public static KeyGenerator FORBID_COMMENT_LIMIT = DefaultKeyGenerator.build("user", "limit", "comment");

    /**
     * 禁发帖
     */
    public static KeyGenerator FORBID_POST_LIMIT = DefaultKeyGenerator.build("user", "limit", "post");

    /**
     * 禁发小纸条
     */
    public static KeyGenerator FORBID_NOTE_LIMIT = DefaultKeyGenerator.build("user", "limit", "note");

    /**
     * 虚拟用户未回复数
     */
    public static KeyGenerator VIRTURE_USER_UNREPLY = DefaultKeyGenerator.build("message", "virtureUser", "unReplyNum");

    /**
     * 版本定位缓存
     */
    public static KeyGenerator LOCATION_VERSION_CACHE = DefaultKeyGenerator.build("user", "location", "versionLocationCache");

    /**
     * 推广带参二维码缓存
     */
    public static KeyGenerator QRCODE_LIST_INFO = DefaultKeyGenerator.build("base", "location", "qrcode_list");

    /**
     * 勋章弹窗redis信息
     */
    public static KeyGenerator USER_POP_MEDAL_DATA = DefaultKeyGenerator.build("user", "medal", "pop");

    /**
     * Token of a logged-in admin user, keyed by user id; logout removes it.
     */
    public static KeyGenerator ADMIN_TOKEN = DefaultKeyGenerator.build("admin", "token");
}
