/*
 * Holds the application's Redis key generators as public static fields. Each is created once, when
 * the class initializes, by DefaultKeyGenerator.build from a list of string segments, and the
 * fields are grouped under banner comments by area. The first segment usually names the area, but
 * not always. The news, merchant, rank and blue sky keys start with "activity", and the ad
 * callback key starts with "thirdpart" instead of "thirdparty". The fields are not final, so
 * assigning one anywhere changes the generator every later reader gets.
 */
package com.zennerix.localnews.common.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 封装redis的key生产
 */
public class RedisConfig {
	
	// ======================================== activity =========================================//

	public static KeyGenerator USER_SHARE_IMAGES = DefaultKeyGenerator.build("activity", "share", "userimg");

	/**
	 * The second segment is the single string "sign_config", so this key does not share the
	 * ("activity", "sign") segments that the following keys use.
	 */
	public static KeyGenerator SIGN_CONFIG_KEY = DefaultKeyGenerator.build("activity", "sign_config");

	/**
	 * The pair ("activity", "sign") is also the start of SIGN_RANKING_KEY, SIGN_NOTIFICATION_KEY,
	 * SIGN_SHARE_NUM and IS_SIGN_SHARE, each of which adds one more segment.
	 */
	public static KeyGenerator SIGN_CACHE_KEY = DefaultKeyGenerator.build("activity", "sign");

	/**
	 * Built from exactly the same two arguments as SIGN_CACHE_KEY, but by a separate build call,
	 * so editing either segment list leaves the other as it was.
	 */
	public static KeyGenerator SIGN_COUNT_KEY = DefaultKeyGenerator.build("activity", "sign"); 

	/**
	 * "signlist" is one segment, not "sign" followed by a third segment.
	 */
	public static KeyGenerator SIGN_LIST_KEY = DefaultKeyGenerator.build("activity", "signlist");

	/**
	 * The ranking and notification keys differ from each other only in their third segment.
	 */
	public static KeyGenerator SIGN_RANKING_KEY = DefaultKeyGenerator.build("activity", "sign", "ranking");

	public static KeyGenerator SIGN_NOTIFICATION_KEY = DefaultKeyGenerator.build("activity", "sign", "notification");

	/**
	 * The second segment is "sign_news", while the gift, random-gold and video-count keys use
	 * "sign_new"; the two spellings make separate segment lists.
	 */
	public static KeyGenerator SIGN_WARNING_OPERATE_KEY = DefaultKeyGenerator.build("activity", "sign_news", "warning");

	/**
	 * Shares ("activity", "sign_new") with SIGN_GIFT_GOLD_NUM_RANDOM and
	 * SIGN_WATCH_VIDEO_TIMES_KEY; only the third segment tells the three apart.
	 */
	public static KeyGenerator SIGN_GIFT_RECEIVE_KEY = DefaultKeyGenerator.build("activity", "sign_new", "gift");

	/**
	 * 签到   每日随机的领取金豆     
	 */
	public static KeyGenerator SIGN_GIFT_GOLD_NUM_RANDOM = DefaultKeyGenerator.build("activity", "sign_new", "goldRandom");

	/**
	 * 签到   观看视频次数 
	 */
	public static KeyGenerator SIGN_WATCH_VIDEO_TIMES_KEY = DefaultKeyGenerator.build("activity", "sign_new", "watch_video_times");

	/**
	 * 活动中心投票 模块
	 */
	public static KeyGenerator VOTE_INFO_KEY = DefaultKeyGenerator.build("activity", "vote", "info");
	/**
	 * The vote keys all start with ("activity", "vote") and differ only in their last segment:
	 * "info", "option", "last" and "user".
	 */
	public static KeyGenerator VOTE_OPTIONS_KEY = DefaultKeyGenerator.build("activity", "vote", "option");
	public static KeyGenerator LAST_VOTE_KEY = DefaultKeyGenerator.build("activity", "vote", "last");
	public static KeyGenerator USER_VOTE_KEY = DefaultKeyGenerator.build("activity", "vote", "user");


	/**
	 * 采集用户内容 发表文章（视频）的指南,目前只有发表视频的配置
	 */
	public static KeyGenerator CONTENT_GUIDE_KEY = DefaultKeyGenerator.build("activity", "content", "guide");

	/**
	 * 用户每日任务奖励领取状态配置	0未领取1已领取
	 */
	public static KeyGenerator DAILY_TASK_COMPELE_STATUS = DefaultKeyGenerator.build("activity", "taskcompelestate");
	/**
	 * 用户每日累积任务奖励条数
	 */
	public static KeyGenerator USER_MISSION_REWARD_SUM_PER_DAY = DefaultKeyGenerator.build("activity", "task", "sumreward");
	/**
	 * 用户每日累积分享新闻任务奖励条数
	 */
	public static KeyGenerator TASK_SHARE_NEWS_NUM = DefaultKeyGenerator.build("activity", "task", "sharenews");
	/**
	 * 用户每日累积邀请好友任务奖励条数
	 */
	public static KeyGenerator TASK_INVITE_FRIEND_NUM = DefaultKeyGenerator.build("activity", "task", "invitefriend");
	/**
	 * 用户每日累积阅读新闻任务奖励条数
	 */
	public static KeyGenerator NEWS_READ = DefaultKeyGenerator.build("news", "readnews");
	/**
	 * 用户每日累积观看视频任务奖励条数
	 */
	public static KeyGenerator VIDEO_READ_NUM = DefaultKeyGenerator.build("activity", "task", "readvideo");
	/**
	 * 用户每日累积发帖任务奖励条数
	 */
	public static KeyGenerator POST_FORUM = DefaultKeyGenerator.build("activity", "task", "postforum");
	
	// ======================================== news =========================================//

	public static KeyGenerator SIGN_SHARE_NUM = DefaultKeyGenerator.build("activity", "sign", "share");

	/**
	 * Sits under the news banner but starts with ("activity", "sign") like SIGN_SHARE_NUM; the
	 * third segment, "isshare" here and "share" there, keeps them apart.
	 */
	public static KeyGenerator IS_SIGN_SHARE = DefaultKeyGenerator.build("activity", "sign", "isshare");

	// ======================================== task =========================================//
	
	/**
	 * 任务用  用户评论该站点的新闻
	 */
	public static KeyGenerator NEWS_COMMENT = DefaultKeyGenerator.build("activity", "task", "newscomment");
	
	/**
	 * 任务用  用户观看视频统计
	 */
	public static KeyGenerator WATCH_VIDEO = DefaultKeyGenerator.build("activity", "task", "watchvideo");
	
	/**
	 * 任务用  用户分享新闻统计   
	 */
	public static KeyGenerator NEWS_SHARE = DefaultKeyGenerator.build("activity", "task", "newsshare");
	
	/**
	 * 任务用锁前缀	
	 */
	public static KeyGenerator ACTIVITY_LOCK = DefaultKeyGenerator.build("activity", "task");
	
	// ======================================== user vip =========================================//

	public static KeyGenerator USER_VIP_NUM_RECORD = DefaultKeyGenerator.build("activity", "user_vip", "num");

	/**
	 * The user vip keys share ("activity", "user_vip") and differ in their third segment: "num",
	 * "rank" and "rank_img".
	 */
	public static KeyGenerator USER_VIP_RANK = DefaultKeyGenerator.build("activity", "user_vip", "rank");

	public static KeyGenerator USER_VIP_RANK_IMG = DefaultKeyGenerator.build("activity", "user_vip", "rank_img");

	/**
	 * 用户本地资讯层级有效时间
	 */
	public static KeyGenerator USER_RECEIVE_VIP_TIME = DefaultKeyGenerator.build("activity", "vip_valid_time");

	/**
	 * 用户本地资讯层级过期时间
	 */
	public static KeyGenerator USER_LAYER_EXPIRE_TIME = DefaultKeyGenerator.build("activity", "vip_layer_time");

	/**
	 * 用户活尊贵显示层级 
	 */
	public static KeyGenerator USER_SHOW_LAYER = DefaultKeyGenerator.build("activity", "user_show_layer");

	// ======================================== red packet =========================================//

	/**
	 * 参与红包分享用户任务统计	
	 */
	public static KeyGenerator RED_PACKET_SHARE_INVOLVED = DefaultKeyGenerator.build("activity", "red_packet", "share_involved");
	/**
	 * Counterpart of RED_PACKET_SHARE_INVOLVED, with the same first two segments and
	 * "share_uninvolved" as the third.
	 */
	public static KeyGenerator RED_PACKET_SHARE_UNINVOLVED = DefaultKeyGenerator.build("activity", "red_packet", "share_uninvolved");

	// ======================================== privilege =========================================//

	/**
	 * 特权邀请码数量信息	
	 */
	public static KeyGenerator PRIVILEGE_INVITENUM = DefaultKeyGenerator.build("activity", "privilege_invitenum");

	/**
	 * Paired with PRIVILEGE_INVITENUM; both have just two segments and put the data name directly
	 * after "activity".
	 */
	public static KeyGenerator PRIVILEGE_lIST = DefaultKeyGenerator.build("activity", "privilege_list");
	// ======================================== merchant =========================================//
	public static KeyGenerator MERCHANT_LIST = DefaultKeyGenerator.build("activity","merchant_list");
	// ======================================== rank =========================================//
	/**
	 *排行榜
	 */
	public static KeyGenerator RANK_LIST = DefaultKeyGenerator.build("activity","rank");

	// ======================================== user =========================================//

	/**
	 * user相关的缓存
	 */
	public static KeyGenerator USER_INFO = DefaultKeyGenerator.build("user", "cache", "userInfo");


	/**
	 * Uses "user" as both its first and second segment, whereas USER_INFO uses "cache" as its
	 * second.
	 */
	public static KeyGenerator USER_LEVEL_CONFIG = DefaultKeyGenerator.build("user", "user", "level");

	/**
	 * The only key in this class with "sync" as its second segment.
	 */
	public static KeyGenerator WEIXIN_SYS_LIMIT = DefaultKeyGenerator.build("user", "sync", "weixin_sys_limit");

	// ======================================== thirdparty =========================================//

	/**
	 * 短链接缓存
	 */
	public static KeyGenerator MACHINE_SHORT_URL_KEY = DefaultKeyGenerator.build("thirdparty", "machine");


	/**
	 * 每台机器扫码二维码数量
	 */
	public static KeyGenerator MACHINE_SCAN_COUNT = DefaultKeyGenerator.build("thirdparty", "machineScanCount");

	/**
	 * 积分商城
	 */
	public static KeyGenerator POINTS_MALL_KEY = DefaultKeyGenerator.build("thirdparty", "pointsMall");


	/**
	 * thirdparty模块天气信息redisKey
	 */
	public static KeyGenerator THIRDPARTY_WEATHER = DefaultKeyGenerator.build("thirdparty", "weather");


	/**未来天气信息redisKey**/
	public static KeyGenerator THIRDPARTY_FUTURE_WEATHER= DefaultKeyGenerator.build("thirdparty", "future_weather");
	/**
	 * thirdparty模块日历信息redisKey
	 */
	public static KeyGenerator THIRDPARTY_CALENDAR = DefaultKeyGenerator.build("thirdparty", "calendar");


	/**
	 * 地区工具
	 */
	public static KeyGenerator THIRDPARTY_AREACODE_TOOLS = DefaultKeyGenerator.build("thirdparty", "areacode_tools");

	/**
	 * 广告
	 */
	public static KeyGenerator THIRDPARTY_TYPE_ADVERT = DefaultKeyGenerator.build("thirdparty", "advert");


	/**
	 * Built from the same two arguments, "thirdparty" and "advert", as THIRDPARTY_TYPE_ADVERT
	 * above, so the two fields start with identical segment lists.
	 */
	public static KeyGenerator THIRDPARTY_SHOW_TYPE_ADVERT = DefaultKeyGenerator.build("thirdparty", "advert");

	/**
	 * 招聘服务redis 
	 */
	public static KeyGenerator THIRDPARTY_RECRUIT = DefaultKeyGenerator.build("thirdparty", "recruit");


	/**
	 * 吃货必备服务
	 */
	public static KeyGenerator THIRDPARTY_ENJOY_EAT = DefaultKeyGenerator.build("thirdparty", "enjoy_eat");


	/**
	 * "weixin" and the "weixin_formId" segment below are different strings, so these keys do not
	 * share a second segment.
	 */
	public static KeyGenerator WEIXIN_KEY = DefaultKeyGenerator.build("thirdparty", "weixin");



	/** 公众号推送formId**/
	public static KeyGenerator WEIXIN_FORMID = DefaultKeyGenerator.build("thirdparty", "weixin_formId");

	/**
	 * Two segments only; the login pop-up cache further down uses the three segments
	 * ("thirdparty", "pop", "cache").
	 */
	public static KeyGenerator WX_APPLET_POPUP = DefaultKeyGenerator.build("thirdparty", "wx_applet");

	/** 广告回调缓存**/
	public static KeyGenerator AD_CALLBACK = DefaultKeyGenerator.build("thirdpart", "cache", "callback");

	/** 机器登陆时弹窗推荐缓存**/
	public static KeyGenerator USER_CACHE_POPUP = DefaultKeyGenerator.build("thirdparty", "pop", "cache");

	// ======================================= base ======================================= //

	/** 通过渠道判断是否上架 */
	public static KeyGenerator BASE_APPVERSION_CHANNEL = DefaultKeyGenerator.build("base", "appversion_channel");

	/** 用户缓存数据字典 */
	public static KeyGenerator DICT_CACHE = DefaultKeyGenerator.build("base", "cache", "dict");


	/**
	 * Most "base" keys put the data name in the second segment, for example "ip" here and
	 * "channel" below; the location, area and relation keys add a third.
	 */
	public static KeyGenerator BASE_IP = DefaultKeyGenerator.build("base", "ip");

	/**
	 * Not the same as BASE_APPVERSION_CHANNEL, whose second segment is "appversion_channel".
	 */
	public static KeyGenerator BASE_CHANNEL = DefaultKeyGenerator.build("base", "channel");


	/** 热门区县 */
	public static KeyGenerator HOT_LOCATION = DefaultKeyGenerator.build("base", "location", "hot");

	/** 已开通的区县 */
	public static KeyGenerator OPENED_LOCATION = DefaultKeyGenerator.build("base", "location", "opened");

	/** 已运营的区县 */
	public static KeyGenerator OPERATION_LOCATION = DefaultKeyGenerator.build("base", "location", "operation");

	/** 客服相关信息 */
	public static KeyGenerator CUSTOMER_SERVICE_INFO = DefaultKeyGenerator.build("base", "location", "customer_service_info");

	/** 群客服电话 */
	public static KeyGenerator GROUP_CUSTOMER_PHONE = DefaultKeyGenerator.build("base", "location", "group_customer_phone");

	/** 公众号及客服相关信息 */
	public static KeyGenerator OFFICIAL_ACCOUNT_QRCODE = DefaultKeyGenerator.build("base", "location", "official_account_qrcode");

	/** 二维码基础信息 */
	public static KeyGenerator QRCODE_LIST_INFO = DefaultKeyGenerator.build("base", "location", "qrcode_list");

	/** 开运行任意区县 */
	public static KeyGenerator AREA_INFO = DefaultKeyGenerator.build("base", "area", "info");

	/** 用户强制指定区县 */
	public static KeyGenerator FORCE_CHANGE_USER_AREA_INFO = DefaultKeyGenerator.build("base", "area", "forceChange");

	/**
	 *  正在运营和开运地区MAP
	 */
	public static KeyGenerator AREA_INFO_MAP = DefaultKeyGenerator.build("base", "area", "map");


	/** 微信公众号区县与匿名用户关联关系缓存 **/
	public static KeyGenerator WEIXIN_LOCATION_RELATION = DefaultKeyGenerator.build("base", "location_relation", "weixin");

	/** 微信好友区县与匿名用户关联关系缓存 **/
	public static KeyGenerator WEIXIN_FRIEND_LOCATION_RELATION = DefaultKeyGenerator.build("base", "location_relation", "wx_friend");

	/** 微信小程序区县与匿名用户关联关系缓存 **/
	public static KeyGenerator WEIXIN_APPLET_LOCATION_RELATION = DefaultKeyGenerator.build("base", "location_relation", "weixin_applet");

	/** 微信小程序好友区县与匿名用户关联关系缓存 **/
	public static KeyGenerator WEIXIN_APPLET_FRIEND_LOCATION_RELATION = DefaultKeyGenerator.build("base", "location_relation", "wx_friend_applet");

	/** 平台方固定分享二维码区县 **/
	public static KeyGenerator WEIXIN_SHARE_FIXED_AREACODE = DefaultKeyGenerator.build("base", "location_relation", "share_code");

	/**
	 * Two segments under "base"; the equipment cache key that follows has three, with "cache" in
	 * the middle, as DICT_CACHE does.
	 */
	public static KeyGenerator IS_NEED_RE_LOGIN = DefaultKeyGenerator.build("base", "is_need_re_login");

	public static KeyGenerator EQUIPMENT_CACHE = DefaultKeyGenerator.build("base", "cache", "equipment");

	/**
	 * The middle segment "webToken" is mixed case, while most segments here are lower case; any
	 * difference in case makes the segment a different string.
	 */
	public static KeyGenerator WEB_TOKEN_OPENID_CACHE = DefaultKeyGenerator.build("base", "webToken", "openid");


	// ======================================== payment =========================================//

	/**
	 * 微信支付 回调时订单状态
	 */
	public static KeyGenerator WEIXIN_ORDER_STATUS = DefaultKeyGenerator.build("payment", "weixin_order");

	/**
	 * 用户提现申请交易
	 */
	public static KeyGenerator USER_WITHDRAW = DefaultKeyGenerator.build("payment", "user_withdraw");

	/**
	 * 用户申请提现单次申请记录
	 */
	public static KeyGenerator WITHDRAW_ONCE_RECORD = DefaultKeyGenerator.build("payment", "cache", "withdrawonce");

	/**
	 * 用户申请提现单次审批通过记录
	 */
	public static KeyGenerator WITHDRAW_ONCE_APPROVE_RECORD = DefaultKeyGenerator.build("payment", "cache", "withdraw_once_approve");

	/**
	 * 用户申请提现单次今日申请记录
	 */
	public static KeyGenerator WITHDRAW_DAILY_ONCE_RECORD = DefaultKeyGenerator.build("payment", "cache", "dailyonce");

	/**
	 * 公司企业转账余额
	 */
	public static KeyGenerator COMPANY_REMAIN_AMOUNT = DefaultKeyGenerator.build("payment", "company_remain_amount");

	/**
	 * 小程序自动入账余额
	 */
	public static KeyGenerator WEIXIN_MINI_APP_AMOUNT = DefaultKeyGenerator.build("payment", "wx_mini_app_amount");

	// ======================================== blue_sky =========================================//
	/**
	   帮好友智力脱单，当前成功人数
	 */
	public static KeyGenerator BLUE_SKY_HELPED_NUM = DefaultKeyGenerator.build("activity", "blue_sky", "helped_num");

	/**
	 帮好友智力脱单，是否完成
	 */
	public static KeyGenerator BLUE_SKY_HELP_COMPLETE = DefaultKeyGenerator.build("activity", "blue_sky", "help_complete");

	/**
	 * Unlike the two blue sky keys above, which use "blue_sky" as a second segment followed by a
	 * third, this key and the two window keys pack the whole name into one second segment.
	 */
	public static KeyGenerator BLUE_SKY_CREATE_POST = DefaultKeyGenerator.build("activity", "blue_sky_create_post");

	/**
	 * The app and H5 home-window keys differ only by the "h5" part of their second segment.
	 */
	public static KeyGenerator BLUE_SKY_HOME_WINDOW = DefaultKeyGenerator.build("activity", "blue_sky_home_window");

	public static KeyGenerator BLUE_SKY_H5_HOME_WINDOW = DefaultKeyGenerator.build("activity", "blue_sky_h5_home_window");
	// ===============================================================================//

	public static KeyGenerator AREA_WHITE_BLACK_LIST = DefaultKeyGenerator.build("base", "area_white_black_list");
	
    
    //*****************************note**********************************//
	public static KeyGenerator NOTE_DAILY_PUBLISH_NUM = DefaultKeyGenerator.build("note", "daily", "publish_num");
    
}
