/*
 * Holds the redis key generators the timer jobs share, each built from namespace parts. The fields
 * are public static and not final. Callers that need a specific key call copy().setKey(...) on a
 * generator, as the video consumers do. NEWS_USER_KIND_SET and NEWS_USER_KIND work as a pair: the
 * set lists users whose channels need syncing, and the hash holds each user's list.
 */
package com.zennerix.localnews.quartz.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 定时任务使用的redis key，与新闻服务写入的key保持一致
 */
public class RedisConfig {

    /**
     * Private constructor, because the class only holds static keys and is never instantiated.
     */
    private RedisConfig() {
    }

    /**
     * 视频相关队列（分享、阅读、屏蔽），key为队列名
     */
    public static KeyGenerator VIDEO_QUEUE = DefaultKeyGenerator.build("video", "queue");

    /**
     * 地区置顶新闻列表，key为地区编码
     */
    public static KeyGenerator TOP_NEW_OF_AREA_LIST = DefaultKeyGenerator.build("news", "top");

    /**
     * 全国置顶新闻列表
     */
    public static KeyGenerator TOP_NEW_OF_WHOLE_COUNTRY_LIST = DefaultKeyGenerator.build("news", "top", "wholeCountry");

    /**
     * 帖子推荐，用户置顶帖子列表为 FORUM_RECOMMENDED:userId:top
     */
    public static KeyGenerator FORUM_RECOMMENDED = DefaultKeyGenerator.build("forum", "recommended");

    /**
     * 待处理的视频转码映射队列
     */
    public static KeyGenerator VIDEO_TRANSCODE_MAP = DefaultKeyGenerator.build("video", "transcode_map", "list");

    /**
     * 执行中的视频转码映射队列
     */
    public static KeyGenerator VIDEO_TRANSCODE_MAP_EXEC = DefaultKeyGenerator.build("video", "transcode_map", "exec_list");

    /**
     * 用户的新闻频道（hash，field为用户ID，值为频道列表）
     */
    public static KeyGenerator NEWS_USER_KIND = DefaultKeyGenerator.build("news", "kind", "user_list");

    /**
     * 频道有变更、待同步到数据库的用户ID集合
     */
    public static KeyGenerator NEWS_USER_KIND_SET = DefaultKeyGenerator.build("news", "kind", "user_set");
}
