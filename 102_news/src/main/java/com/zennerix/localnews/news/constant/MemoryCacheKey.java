/*
 * Declares in-process cache keys as static SyncCacheKey values. Each is built from a two-part name
 * and, for most, an entry cap and a duration. Durations run from 10 seconds for the last-post time
 * up to 30 minutes for editor messages and service-account post lists. Caps run from 500 to 20000
 * entries. USER_VIRTUAL_TYPE_CACHE sets neither a cap nor a duration of its own.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.sync.key.SyncCacheKey;

import java.util.concurrent.TimeUnit;

/**
 * The keys fall into four groups by first name segment: news, replay, user and post.
 */
public class MemoryCacheKey {
    /**
     * The private constructor keeps this a static holder that cannot be instantiated from outside
     * the class.
     */
    private MemoryCacheKey(){}
    /**
     * 话题缓存
     */
    public static SyncCacheKey TOPIC_CACHE = SyncCacheKey.builder("news", "topic")
            .maximumSize(1000L).duration(5L).timeUnit(TimeUnit.MINUTES).build();


    /**
     * 话题地区缓存
     */
    public static SyncCacheKey TOPIC_AREA_CACHE = SyncCacheKey.builder("news", "topicArea")
            .maximumSize(500L).duration(2L).timeUnit(TimeUnit.MINUTES).build();

    /**
     * 话题参与人数缓存
     */
    public static SyncCacheKey TOPIC_PARTICIPANT_NUM = SyncCacheKey.builder("news", "topicParticipantNum")
        .maximumSize(10000L).duration(5L).timeUnit(TimeUnit.MINUTES).build();

    /**
     * 热门回复缓存
     */
    public static SyncCacheKey HOT_REPLY_CACHE = SyncCacheKey.builder("replay", "hot")
            .maximumSize(5000L).duration(5L).timeUnit(TimeUnit.MINUTES).build();


    /**
     * 帖子回复数量
     */
    public static SyncCacheKey REPLY_COUNT_CACHE = SyncCacheKey.builder("replay", "count")
            .maximumSize(5000L).duration(60L).timeUnit(TimeUnit.SECONDS).build();

    /**
     * 最后一次发帖的缓存缓存
     */
    public static SyncCacheKey LAST_POST_TIME_CACHE = SyncCacheKey.builder("news", "lastPost")
            .maximumSize(500L).duration(10L).timeUnit(TimeUnit.SECONDS).build();

    /**
     * 用户本地信息缓存
     */
    public static SyncCacheKey USER_LOCAL_CACHE = SyncCacheKey.builder("user", "info")
        .maximumSize(20000L).duration(1L).timeUnit(TimeUnit.MINUTES).build();

    /**
     * 用户虚拟类型缓存
     */
    public static SyncCacheKey USER_VIRTUAL_TYPE_CACHE = SyncCacheKey.builder("user", "virtualType").build();

    /**
     * Post briefs have a 30-second duration and room for 3000 entries. This is among the shortest
     * here, next to REPLY_COUNT_CACHE at 60 seconds and LAST_POST_TIME_CACHE at 10.
     */
    public static SyncCacheKey POST_BRIEF_CACHE = SyncCacheKey.builder("post", "brief")
            .maximumSize(3000L).duration(30L).timeUnit(TimeUnit.SECONDS).build();

    /**
     * 编辑的留言内容(后台数据)
     */
    public static SyncCacheKey POST_EDITOR_MESSAGE_CACHE = SyncCacheKey.builder("post", "editorMessage")
            .maximumSize(500L).duration(30L).timeUnit(TimeUnit.MINUTES).build();

    /**
     * 服务号帖子的缓存
     */
    public static SyncCacheKey GRAIN_POST_LIST_CACHE = SyncCacheKey.builder("post", "grain_list")
            .maximumSize(10000L).duration(30L).timeUnit(TimeUnit.MINUTES).build();


    /**
     * 服务号 首页帖子和分类列表 缓存
     */
    public static SyncCacheKey INDEX_GRAIN_POST_LIST_CACHE = SyncCacheKey.builder("post", "index_grain_list")
            .maximumSize(500L).duration(5L).timeUnit(TimeUnit.MINUTES).build();

    /**
     * 首页置顶帖缓存
     */
    public static SyncCacheKey INDEX_POST_LIST_TOPPING_CACHE = SyncCacheKey
            .builder("post", "index_post_list_topping").maximumSize(500L)
            .duration(5L).timeUnit(TimeUnit.MINUTES).build();
}
