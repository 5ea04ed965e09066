/*
 * Declares the Redis key generators used by the news, video, forum, user and activity features.
 * Each one is built once, from two or three name segments, through DefaultKeyGenerator.build. The
 * class holds no state beyond these static fields and has no methods, so callers read a field and
 * derive concrete keys from it. Related keys share their leading segments, such as news, forum,
 * video, seq or user. Every field except SPIDER_TAG_INDEX is non-final and can be reassigned.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Despite its name, this class carries no Spring annotations; it is only a holder of static key
 * generators.
 */
public class RedisConfig {

    /**
     * RECOMMEND_NEWS_READ and NEWS_READ share the news segment and differ only in their second
     * segment.
     */
    public static KeyGenerator RECOMMEND_NEWS_READ = DefaultKeyGenerator.build("news", "recommendNewsRead");

    public static KeyGenerator NEWS_READ = DefaultKeyGenerator.build("news", "readnews");

    public static KeyGenerator NEWS_KIND = DefaultKeyGenerator.build("news", "cache", "newskind");

    public static KeyGenerator NEWS_SHIELD = DefaultKeyGenerator.build("news", "shield");

    public static KeyGenerator NEWS_STATISTIC = DefaultKeyGenerator.build("news", "statistic");

    /**
     * VIDEO_RECOMMEND and NEWS_RECOMMEND differ only in their first segment, video versus news,
     * and both end in usercache.
     */
    public static KeyGenerator VIDEO_RECOMMEND = DefaultKeyGenerator.build("video", "usercache");

    public static KeyGenerator NEWS_RECOMMEND = DefaultKeyGenerator.build("news", "usercache");

    public static KeyGenerator NEWS_RECOMMEND_INTERVAL = DefaultKeyGenerator.build("news", "recommend", "interval");

    /**
     * The user_list and user_set keys share news/kind and differ only in their last segment.
     */
    public static KeyGenerator NEWS_USER_KIND = DefaultKeyGenerator.build("news", "kind", "user_list");

    public static KeyGenerator NEWS_USER_KIND_SET = DefaultKeyGenerator.build("news", "kind", "user_set");

    /**
     * The two queue keys follow the same pattern as the recommend pair: the same second segment
     * under a different first one.
     */
    public static KeyGenerator VIDEO_QUEUE = DefaultKeyGenerator.build("video", "queue");

    public static KeyGenerator NEWS_QUEUE = DefaultKeyGenerator.build("news", "queue");

    /**
     * TOP_NEW_LIST, TOP_NEW_OF_AREA_LIST and TOP_NEW_OF_WHOLE_COUNTRY_LIST all start with
     * news/top, and the first two are built from exactly the same segments.
     */
    public static KeyGenerator TOP_NEW_LIST = DefaultKeyGenerator.build("news", "top");

    public static KeyGenerator TOP_NEW_OF_AREA_LIST = DefaultKeyGenerator.build("news", "top");

    /**
     * Adds wholeCountry as a third segment under news/top.
     */
    public static KeyGenerator TOP_NEW_OF_WHOLE_COUNTRY_LIST = DefaultKeyGenerator.build("news", "top", "wholeCountry");

    /**
     * USER_SHARE_NEWS_RECORD and FORUMPOST_LIEK_TIME are the two keys under activity/task.
     */
    public static KeyGenerator USER_SHARE_NEWS_RECORD = DefaultKeyGenerator.build("activity","task","usersharenews");

    /**
     * SEQ_POST_ID, SEQ_ACTIVITY_POST_ID and SEQ_NEWS_ID all take the form seq/<entity>/id and
     * differ only in the middle segment.
     */
    public static KeyGenerator SEQ_POST_ID = DefaultKeyGenerator.build("seq","post","id");

    public static KeyGenerator SEQ_ACTIVITY_POST_ID = DefaultKeyGenerator.build("seq","activity_post","id");

    public static KeyGenerator FIRST_ENTER_PROMOTION_AREA = DefaultKeyGenerator.build("news", "user", "fistPromotion");

    public static KeyGenerator FORUM_RECOMMENDED = DefaultKeyGenerator.build("forum", "recommended");

    public static KeyGenerator FORUM_INFO = DefaultKeyGenerator.build("forum", "info");

    public static KeyGenerator FORUMPOST_LIEK_TIME = DefaultKeyGenerator.build("activity", "task", "forumpostLikeTime");

    /**
     * FORUM, TOPIC, TOPIC_DETAIL and FORUM_TEACH_CACHE share forum/cache. TOPIC_AREA_LIST instead
     * sits under news/cache, alongside NEWS_KIND and AREA_TOP_POST.
     */
    public static KeyGenerator FORUM = DefaultKeyGenerator.build("forum", "cache", "forum");

    public static KeyGenerator TOPIC = DefaultKeyGenerator.build("forum", "cache", "topic");

    public static KeyGenerator TOPIC_DETAIL = DefaultKeyGenerator.build("forum", "cache", "single_topic");

    public static KeyGenerator TOPIC_AREA_LIST = DefaultKeyGenerator.build("news", "cache", "topic_list");

    public static KeyGenerator FORUM_POST_REWARD_LIST = DefaultKeyGenerator.build("forum", "post", "reward_list");

    public static KeyGenerator USER_READ_RECOMMEND_TOPIC = DefaultKeyGenerator.build("forum", "recommend_topic", "user_read_order");

    public static KeyGenerator FORUM_RECORD_FROM_H5 = DefaultKeyGenerator.build("forum", "record", "h5");

    /**
     * FORUMPOST_LIKE_LOCK, NEW_REPORT_LOCK and REPLY_UPDATE_OWNER_HOT all end with the segment
     * lock.
     */
    public static KeyGenerator FORUMPOST_LIKE_LOCK = DefaultKeyGenerator.build("forumpost", "like", "lock");

    public static KeyGenerator NEW_REPORT_LOCK = DefaultKeyGenerator.build("forumpost", "new_report", "lock");

    public static KeyGenerator REPLY_UPDATE_OWNER_HOT = DefaultKeyGenerator.build("reply", "updateOwnerAndHot", "lock");

    /**
     * VIDEO_TRANSCODE uses only two segments. The two transcode_map keys split into list and
     * exec_list under the same prefix.
     */
    public static KeyGenerator VIDEO_TRANSCODE = DefaultKeyGenerator.build("video", "transcode");

    public static KeyGenerator VIDEO_TRANSCODE_MAP = DefaultKeyGenerator.build("video", "transcode_map", "list");

    public static KeyGenerator VIDEO_TRANSCODE_MAP_EXEC = DefaultKeyGenerator.build("video", "transcode_map", "exec_list");

    /**
     * The user-prefixed keys cover recent_developments, forum img and two note keys, common and
     * publish. The read-note key sits under im instead.
     */
    public static KeyGenerator RECENT_DEVELOPMENTS = DefaultKeyGenerator.build("user", "recent_developments", "list");

    public static KeyGenerator USER_FORUM_IMG = DefaultKeyGenerator.build("user", "forum", "img");

    public static KeyGenerator USER_FORUM_NOTE = DefaultKeyGenerator.build("user", "note", "common");

    public static KeyGenerator USER_NOTE_PUBLISH = DefaultKeyGenerator.build("user", "note", "publish");

    public static KeyGenerator NOTE_DAILY_PUBLISH_NUM = DefaultKeyGenerator.build("note", "daily", "publish_num");

    public static KeyGenerator FORUM_REPLY_INFO = DefaultKeyGenerator.build("forum", "reply", "info");

    public static KeyGenerator FORUM_REPLY_POSTID = DefaultKeyGenerator.build("forum", "reply", "postId");

    public static KeyGenerator USER_READ_NOTE = DefaultKeyGenerator.build("im", "note", "read");

    public static KeyGenerator AREA_TOP_POST = DefaultKeyGenerator.build("news", "cache", "topPost");

    /**
     * This is the only final field here, so unlike the others it cannot be reassigned, and its
     * sync segment appears nowhere else in the class.
     */
    public final static KeyGenerator SPIDER_TAG_INDEX = DefaultKeyGenerator.build("sync","spider","tag");

    public static KeyGenerator NEWS_BLACK = DefaultKeyGenerator.build("news", "black");

    public static KeyGenerator SEQ_NEWS_ID = DefaultKeyGenerator.build("seq", "news", "id");

    /**
     * The crumbs keys share forum/crumbs and differ only in total, read and nationalTotal.
     */
    public static KeyGenerator CRUMBS_AREA_TOTAL = DefaultKeyGenerator.build("forum", "crumbs", "total");

    public static KeyGenerator CRUMBS_READ_COUNT = DefaultKeyGenerator.build("forum", "crumbs", "read");

    public static KeyGenerator FORUM_TEACH_CACHE = DefaultKeyGenerator.build("forum", "cache", "forumTeach");

    public static KeyGenerator NATIONAL_AREA_TOTAL = DefaultKeyGenerator.build("forum", "crumbs", "nationalTotal");

    public static KeyGenerator FORUM_HOT_LIST = DefaultKeyGenerator.build("forum", "hot", "rank");

    public static KeyGenerator FORUM_POST_POP_ONEDAY = DefaultKeyGenerator.build("forum", "postPop", "warn");

    public static KeyGenerator FORUM_HOT_PUSH_KEY = DefaultKeyGenerator.build("forum", "hot", "push");

    /**
     * The img_info and img_info_new variants both end in topic, so only the middle segment tells
     * them apart.
     */
    public static KeyGenerator FORUM_LIMITNUM_TOPIC = DefaultKeyGenerator.build("forum", "img_info", "topic");

    public static KeyGenerator FORUM_LIMITNUM_TOPIC_NEW = DefaultKeyGenerator.build("forum", "img_info_new", "topic");

    public static KeyGenerator TOPIC_DETAIL_GUIDE_HAS_POP_LIST = DefaultKeyGenerator.build("forum", "topic_guider", "pop");

    public static KeyGenerator TOPIC_HOT_POST_CACHE_KEY = DefaultKeyGenerator.build("forum", "topic_hot_post", "cache");

    /**
     * Three keys share forum/share_post: award, join_user and random_award.
     * ACTIVITY_POST_JOIN_USER_KEY reuses join_user under activity_post.
     */
    public static KeyGenerator SHARE_POST_AWARD_KEY = DefaultKeyGenerator.build("forum", "share_post", "award");

    public static KeyGenerator TODAY_JOIN_SHARE_POST_USER_KEY = DefaultKeyGenerator.build("forum", "share_post", "join_user");

    public static KeyGenerator ACTIVITY_POST_JOIN_USER_KEY = DefaultKeyGenerator.build("forum", "activity_post", "join_user");

    public static KeyGenerator SAVE_OR_UPDATE_POST_KEY = DefaultKeyGenerator.build("forum", "admin_post", "save_or_update");

    public static KeyGenerator HOT_POST_INIT_RANDOM_AWARD_KEY = DefaultKeyGenerator.build("forum", "share_post", "random_award");
}
