/*
 * Hands out new post ids from two counters kept in Redis through the injected string adapter. One
 * counter serves ordinary posts and the other serves activity posts, and each call steps its
 * counter by one.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * NewsSeqComponent
 */
@Component
public class NewsSeqComponent {

    private RedisStringAdapter redisTemplate;

    @Autowired
    public NewsSeqComponent(RedisStringAdapter redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * 获取顺序自增的ID
     * 
     * @return 新的新闻ID
     */
    public Long getPostId() {
        // The second argument is 4000000000000000 here and 4900000000000000 for activity ids, so
        // the two sequences start 900000000000000 apart.
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_POST_ID, 4000000000000000L, 1);
    }

    /**
     * 获取顺序自增的活动ID
     *
     * @return 新的新闻ID
     */
    public Long getActivityPostId() {
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_ACTIVITY_POST_ID, 4900000000000000L, 1);
    }


}
