/*
 * Holds the string constants that queue producers and consumers must agree on: tag names in TAG
 * and message field names in the nested key classes, plus one numeric ratio. Changing any value
 * breaks matching unless both sides change together.
 */
package com.zennerix.localnews.mq.common.constant;

public class MQConstant {

	public static final Double RATIO = 0.6;
	
	/**
	 * Tag values mix snake_case and camelCase (for example "newClick"), so each must be copied
	 * exactly rather than derived from its constant name.
	 */
	public static final class TAG {
		public static final String WEB_REGISTER = "web_register";
		public static final String ORDER_REWARD = "order_reward";
		public static final String NEWS_RECOMMENDED = "news_recommended";
		public static final String MP_ADD = "mp_add";

		// 图文分享tag
		public static final String SHARE_KEY = "share";
		// 图文阅读
		public static final String VIEW_KEY = "view";
		// 图文推荐
		public static final String RECOMMENDED_KEY = "recommended";
		// 新闻点击
		public static final String NEW_CLICK_KEY = "newClick";
		// 图文收藏
		public static final String COLLECT_KEY = "collect";
		// 图文评论
		public static final String COMMENT_KEY = "comment";
		// 视频加入黑名单
		public static final String VIDEO_BLACK_KEY = "video_black";
		// 视频分享tag
		public static final String VIDEO_SHARE_KEY = "video_share";
		// 视频阅读
		public static final String VIDEO_VIEW_KEY = "video_view";
		// 视频评论
		public static final String VIDEO_COMMENT_KEY = "video_comment";

		// 红包tag
		public static final String RED_PACKET_EFFECTIVE="rp_effective";
	}

	// 用户注册队列指定key
	public static final class WEB_REGISTER_KEY {
		public static final String USERID = "USERID";// 邀请人id
		public static final String INVITE_UID = "invite_uid";// 加密邀请码
	}

	// 任务完成队列指定key
	public static final class ORDER_REWARD_KEY {
		public static final String USERID = "USERID";// 用户id
		public static final String ORDER_ID = "order_id";// 订单id
	}

	/**
	 * These field keys use lowercase "user_id", unlike the uppercase "USERID" in WEB_REGISTER_KEY
	 * and ORDER_REWARD_KEY, so a key must be chosen per message type.
	 */
	public static final class NEWS_KEY {
		public static final String USER_ID = "user_id";
		public static final String REMENDED_IDS = "remended_ids";
	}

	public static final class MP_KEY {
		public static final String USER_ID = "user_id";
		public static final String MP_NAMES = "mp_names";
	}

	/**
	 * Not the same as TAG.NEW_CLICK_KEY. MQConstant.NEW_CLICK_KEY is a class of field keys, while
	 * MQConstant.TAG.NEW_CLICK_KEY is the String tag "newClick".
	 */
	public static final class NEW_CLICK_KEY {
		public static final String USER_ID = "user_id";
		public static final String NEWS_ID = "news_id";
	}
}
