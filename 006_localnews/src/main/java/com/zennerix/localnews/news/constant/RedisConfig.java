/*
 * Gathers the Redis key generators used by the news, forum, video, user and note features; each is
 * built once by DefaultKeyGenerator.build from two or three segments that act as a namespace. Keys
 * group by their leading segments: the "seq" keys name id sequences for posts, activity posts and
 * news, "forum","share_post" covers the award, joined-user and random-award records, and several
 * others are named as locks in their comments. TOP_NEW_LIST and TOP_NEW_OF_AREA_LIST are built
 * with identical segments, "news","top", while the country-wide list adds "wholeCountry". A new
 * key needs a segment combination no other field uses, unless sharing is intended.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Redis缓存的KEY
 */
public class RedisConfig {

	/** 用户已读推荐新闻 */
	public static KeyGenerator RECOMMEND_NEWS_READ = DefaultKeyGenerator.build("news", "recommendNewsRead");

	/** 用户已读新闻 */
	public static KeyGenerator NEWS_READ = DefaultKeyGenerator.build("news", "readnews");

	/** 新闻分类 */
	public static KeyGenerator NEWS_KIND = DefaultKeyGenerator.build("news", "cache", "newskind");

	/** 地区屏蔽 */
	public static KeyGenerator NEWS_SHIELD = DefaultKeyGenerator.build("news", "shield");

	/** 新闻统计 */
	public static KeyGenerator NEWS_STATISTIC = DefaultKeyGenerator.build("news", "statistic");

	/** 新闻推荐视频 */
	public static KeyGenerator VIDEO_RECOMMEND = DefaultKeyGenerator.build("video", "usercache");

	/** 新闻推荐 */
	public static KeyGenerator NEWS_RECOMMEND = DefaultKeyGenerator.build("news", "usercache");
	
	/** 新闻推荐执行间隔 */
	public static KeyGenerator NEWS_RECOMMEND_INTERVAL = DefaultKeyGenerator.build("news", "recommend","interval");
	
	/** 新闻分类 */
	public static KeyGenerator NEWS_USER_KIND = DefaultKeyGenerator.build("news", "kind","user_list");
	
	/** 新闻分类 */
	public static KeyGenerator NEWS_USER_KIND_SET = DefaultKeyGenerator.build("news", "kind","user_set");
	

	/** 视频队列 */
	public static KeyGenerator VIDEO_QUEUE = DefaultKeyGenerator.build("video", "queue");

	/** 新闻队列 */
	public static KeyGenerator NEWS_QUEUE = DefaultKeyGenerator.build("news", "queue");

	/** 最新新闻列表 */
	public static KeyGenerator TOP_NEW_LIST = DefaultKeyGenerator.build("news", "top");

	/** 最新省级地区新闻列表*/
	public static KeyGenerator TOP_NEW_OF_AREA_LIST = DefaultKeyGenerator.build("news", "top");

	/** 最新全国新闻列表*/
	public static KeyGenerator TOP_NEW_OF_WHOLE_COUNTRY_LIST = DefaultKeyGenerator.build("news", "top", "wholeCountry");


	/** 用户分享新闻记录领金币 */
	public static KeyGenerator USER_SHARE_NEWS_RECORD = DefaultKeyGenerator.build("activity", "task", "usersharenews");

	/** 论坛帖子序列生成 */
	public static KeyGenerator SEQ_POST_ID = DefaultKeyGenerator.build("seq", "post", "id");
	
	/** 论坛活动帖子序列生成 */
	public static KeyGenerator SEQ_ACTIVITY_POST_ID = DefaultKeyGenerator.build("seq", "activity_post", "id");

	/** 新用户到首页推荐区发红包 */
	public static KeyGenerator FIRST_ENTER_PROMOTION_AREA = DefaultKeyGenerator.build("news", "user", "fistPromotion");
	
	/** 论坛热门区域推荐  **/
	public static KeyGenerator FORUM_RECOMMENDED = DefaultKeyGenerator.build("forum", "recommended");
	
	/** 论坛信息 **/
	public static KeyGenerator FORUM_INFO = DefaultKeyGenerator.build("forum", "info");
	
	/** 论坛帖子点赞加不加金币 */
	public static KeyGenerator FORUMPOST_LIEK_TIME = DefaultKeyGenerator.build("activity", "task", "forumpostLikeTime");
	
	/**
	 * This key belongs to the "forum","cache" family with TOPIC and FORUM_TEACH_CACHE, and the
	 * three differ only in their last segment. A new key in this family needs a last segment other
	 * than "forum", "topic" and "forumTeach".
	 */
	public static KeyGenerator FORUM = DefaultKeyGenerator.build("forum", "cache", "forum");
	
	/**
	 * TOPIC has the same last segment, "topic", as TOPIC_DETAIL, but it sits under "forum" rather
	 * than "news", so the two name separate entries.
	 */
	public static KeyGenerator TOPIC = DefaultKeyGenerator.build("forum", "cache", "topic");
	
	/**
	 * This key sits in the "news","cache" family with NEWS_KIND, TOPIC_AREA_LIST and
	 * AREA_TOP_POST, which are told apart by "topic", "newskind", "topic_list" and "topPost".
	 */
	public static KeyGenerator TOPIC_DETAIL = DefaultKeyGenerator.build("news", "cache", "topic");
	
	/**
	 * Only its last segment, "topic_list" against "topic", keeps this key apart from TOPIC_DETAIL
	 * under "news","cache".
	 */
	public static KeyGenerator TOPIC_AREA_LIST = DefaultKeyGenerator.build("news", "cache", "topic_list");

	/** 论坛打赏红包列表 **/
	public static KeyGenerator FORUM_POST_REWARD_LIST = DefaultKeyGenerator.build("forum", "post", "reward_list");

	/** 论坛用户访问推荐区顺序 */
	public static KeyGenerator USER_READ_RECOMMEND_TOPIC = DefaultKeyGenerator.build("forum", "recommend_topic", "user_read_order");
	
	/** 记录一些论坛信息从h5跳转过去 **/
	public static KeyGenerator FORUM_RECORD_FROM_H5 = DefaultKeyGenerator.build("forum", "record", "h5");
	
	/** 话题详情中帖子的点赞锁 **/
	public static KeyGenerator FORUMPOST_LIKE_LOCK = DefaultKeyGenerator.build("forumpost", "like", "lock");
		
	/** 发布帖子的举报帖子锁 **/
	public static KeyGenerator NEW_REPORT_LOCK = DefaultKeyGenerator.build("forumpost", "new_report", "lock");
	
	/** 发布回复的updateOwnerAndHot锁 **/
	public static KeyGenerator REPLY_UPDATE_OWNER_HOT = DefaultKeyGenerator.build("reply", "updateOwnerAndHot", "lock");
	
	/** 视频转码列表 */
	public static KeyGenerator VIDEO_TRANSCODE = DefaultKeyGenerator.build("video", "transcode");
	
	/** 视频双列表key*/
	public static KeyGenerator VIDEO_TRANSCODE_MAP = DefaultKeyGenerator.build("video", "transcode_map","list");
	
	/**
	 * This key pairs with VIDEO_TRANSCODE_MAP under "video","transcode_map", using "exec_list" in
	 * place of "list" as the last segment. Both are separate from the two-segment VIDEO_TRANSCODE
	 * key.
	 */
	public static KeyGenerator VIDEO_TRANSCODE_MAP_EXEC = DefaultKeyGenerator.build("video", "transcode_map","exec_list");
	/** 最近的动态*/
	public static KeyGenerator RECENT_DEVELOPMENTS = DefaultKeyGenerator.build("user", "recent_developments","list");

	/** 用户在论坛发送图片 */
	public static KeyGenerator USER_FORUM_IMG = DefaultKeyGenerator.build("user", "forum", "img");
	/** 用户在论坛发布便签 */
	public static KeyGenerator USER_FORUM_NOTE = DefaultKeyGenerator.build("user", "note", "common");
	/** 用户日常发布便签 */
	public static KeyGenerator USER_NOTE_PUBLISH = DefaultKeyGenerator.build("user", "note", "publish");
	/** 便签日常发布数 */
	public static KeyGenerator NOTE_DAILY_PUBLISH_NUM = DefaultKeyGenerator.build("note", "daily", "publish_num");

	/** 存储论坛回复内容 */
	public static KeyGenerator FORUM_REPLY_INFO = DefaultKeyGenerator.build("forum", "reply", "info");

	/** 存储论坛回复内容P图 */
	public static KeyGenerator FORUM_REPLY_POSTID = DefaultKeyGenerator.build("forum", "reply", "postId");

	/** 用户已读便签 */
	public static KeyGenerator USER_READ_NOTE = DefaultKeyGenerator.build("im", "note", "read");
	
	/** 存储话题下顶级帖子的缓存*/
	public static KeyGenerator AREA_TOP_POST = DefaultKeyGenerator.build("news", "cache", "topPost");
	/** 爬虫标签索引 */
	public static final KeyGenerator SPIDER_TAG_INDEX =  DefaultKeyGenerator.build("sync", "spider", "tag");

	/** 新闻屏蔽词全 */
	public static KeyGenerator NEWS_BLACK = DefaultKeyGenerator.build("news", "black");

	/** 新闻ID序列生成 */
	public static KeyGenerator SEQ_NEWS_ID = DefaultKeyGenerator.build("seq", "news", "id");
	
	/** 区域轮播运营总阅读数 **/
	public static KeyGenerator CRUMBS_AREA_TOTAL = DefaultKeyGenerator.build("forum", "crumbs", "total");
	
	/** 区域轮播计数 */
	public static KeyGenerator CRUMBS_READ_COUNT = DefaultKeyGenerator.build("forum", "crumbs", "read");
	/** 论坛配置缓存 类型，论坛id **/
	public static KeyGenerator FORUM_TEACH_CACHE = DefaultKeyGenerator.build("forum", "cache", "forumTeach");
	
	/** 全国轮播运营总阅读数 **/
	public static KeyGenerator NATIONAL_AREA_TOTAL = DefaultKeyGenerator.build("forum", "crumbs", "nationalTotal");
	
	/** 热门推荐榜单 **/
	public static KeyGenerator FORUM_HOT_LIST = DefaultKeyGenerator.build("forum", "hot", "rank");
	
	/** 发布总量 **/
	public static KeyGenerator FORUM_POST_POP_ONEDAY = DefaultKeyGenerator.build("forum", "postPop", "warn");

	/** 当日推送帖子集合 **/
	public static KeyGenerator FORUM_HOT_PUSH_KEY = DefaultKeyGenerator.build("forum", "hot", "push");

	
	/** 后台上限 归类板块id 帖子id **/ 
	public static KeyGenerator FORUM_LIMITNUM_TOPIC = DefaultKeyGenerator.build("forum", "img_info", "topic");
	
	/**
	 * This is a separate key space from FORUM_LIMITNUM_TOPIC, because "img_info_new" replaces
	 * "img_info". Entries stored through one are not reached through the other.
	 */
	public static KeyGenerator FORUM_LIMITNUM_TOPIC_NEW = DefaultKeyGenerator.build("forum", "img_info_new", "topic");
	
	/** 区域的运营位列表list **/
	public static KeyGenerator TOPIC_DETAIL_GUIDE_HAS_POP_LIST = DefaultKeyGenerator.build("forum", "topic_guider", "pop");
	
	/** 话题热门帖子缓存 key **/
	public static KeyGenerator TOPIC_HOT_POST_CACHE_KEY = DefaultKeyGenerator.build("forum", "topic_hot_post", "cache");

	/** 分享奖励cash记录 **/
	public static KeyGenerator SHARE_POST_AWARD_KEY = DefaultKeyGenerator.build("forum", "share_post", "award");

	/** 今日参与过分享奖励的用户USER_KEY **/
	public static KeyGenerator TODAY_JOIN_SHARE_POST_USER_KEY = DefaultKeyGenerator.build("forum", "share_post", "join_user");

	/** 活动期间参加的用户**/
	public static KeyGenerator ACTIVITY_POST_JOIN_USER_KEY = DefaultKeyGenerator.build("forum", "activity_post", "join_user");

	/** 保存新帖锁 **/
	public static KeyGenerator SAVE_OR_UPDATE_POST_KEY = DefaultKeyGenerator.build("forum", "admin_post", "save_or_update");

	/** 上期热帖随机红包 userId**/
	public static KeyGenerator HOT_POST_INIT_RANDOM_AWARD_KEY = DefaultKeyGenerator.build("forum", "share_post", "random_award");




}
