/*
 * Defines Redis key generators, each built from fixed segments. Most use "sync", then a source
 * ("spider" or "old"), then the data kind such as news, coupon, wechat, forum, video, simhash, tag
 * or php. The last one uses "seq", "post", "id" for a post id sequence.
 */
package com.zennerix.localnews.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * Every generator here is public and static. SEQ_POST_ID is the only one not declared final, so it
 * can be reassigned.
 */
public class RedisKey {
    /**
     * 新闻同步
     */
    public static final KeyGenerator SPIDER_NEWS_SYNC = DefaultKeyGenerator.build("sync", "spider","news");
    /**
     * 优惠券同步
     */
    public static final KeyGenerator SPIDER_COUPON_SYNC = DefaultKeyGenerator.build("sync", "spider","coupon");
    /**
     * 公众号同步
     */
    public static final KeyGenerator SPIDER_WECHAT_SYNC = DefaultKeyGenerator.build("sync", "spider","wechat");
    /**
     * 论坛同步
     */
    public static final KeyGenerator SPIDER_FORUM_SYNC = DefaultKeyGenerator.build("sync", "spider","forum");
    /**
     * 视频同步
     */
    public static final KeyGenerator SPIDER_VIDEO_SYNC = DefaultKeyGenerator.build("sync", "spider","video");
    /**
     * 同步simhash
     */
    public static final KeyGenerator SPIDER_SIMHASH_CACHE = DefaultKeyGenerator.build("sync", "spider","simhash");
    /**
     * 标签索引
     */
    public static final KeyGenerator SPIDER_TAG_INDEX = DefaultKeyGenerator.build("sync", "spider","tag");
    /**
     * php新闻同步
     */
    public static final KeyGenerator SPIDER_PHP_SYNC = DefaultKeyGenerator.build("sync", "spider","php");
    /**
     * 旧系统新闻同步
     */
    public static final KeyGenerator OLD_NEWS_NEWS_SYNC = DefaultKeyGenerator.build("sync", "old","news");
    /**
     * 旧系统本地新闻同步
     */
    public static final KeyGenerator OLD_LOCAL_NEWS_NEWS_SYNC = DefaultKeyGenerator.build("sync", "old","localnews");
    /*
     *序列号
     */
    public static KeyGenerator SEQ_POST_ID = DefaultKeyGenerator.build("seq", "post", "id");
}
