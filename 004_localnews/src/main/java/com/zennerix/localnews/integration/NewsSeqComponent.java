/*
 * Generates news, post and activity-post ids from separate Redis counters. Each generator
 * increments its counter by 1 per call through incrementWithDefault, with its own default value.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 序列生成器
  *
 */
@Component
public class NewsSeqComponent {

    /**
     * Shared by all three generators; each uses a different key, so the counters advance
     * independently.
     */
    private RedisStringAdapter redisTemplate;

    @Autowired
    public NewsSeqComponent(RedisStringAdapter redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * 生成新闻id
     *
     * @return
     */
    public Long getNewsId() {
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_NEWS_ID, 3000000000000000L, 1);
    }

    public Long getPostId() {
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_POST_ID, 4000000000000000L, 1);
    }

    /**
     * 生成活动帖子id
     * @return
     */
    public Long getActivityPostId() {
        // Its default, 4900000000000000, lies 900000000000000 above the post default of
        // 4000000000000000.
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_ACTIVITY_POST_ID, 4900000000000000L, 1);
    }

}
