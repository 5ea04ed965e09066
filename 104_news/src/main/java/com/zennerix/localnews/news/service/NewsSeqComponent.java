/*
 * Hands out numeric ids for news, posts and activity posts from Redis counters, using one key per
 * kind and stepping each by 1 from its own base. The bases 3000000000000000, 4000000000000000 and
 * 4900000000000000 place the kinds in separate ranges: post ids reach the activity base only after
 * 900000000000000 increments.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("newsServiceSeqComponent")
public class NewsSeqComponent {

    private RedisStringAdapter redisTemplate;
    /**
     * Each generator is a copy of the shared RedisConfig key, so this component holds its own
     * instance rather than the shared one.
     */
    private KeyGenerator keyGenerator = RedisConfig.SEQ_NEWS_ID.copy();
    private KeyGenerator postKeyGenerator = RedisConfig.SEQ_POST_ID.copy();

    @Autowired
    public NewsSeqComponent(RedisStringAdapter redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public Long getNewsId(){
        return redisTemplate.incrementWithDefault(keyGenerator, 3000000000000000L, 1);
    }

    public Long getPostId(){
        return redisTemplate.incrementWithDefault(postKeyGenerator, 4000000000000000L, 1);
    }

    /**
     * 获取顺序自增的活动ID (counter based at 4900000000000000)
     */
    public Long getActivityPostId() {
        return redisTemplate.incrementWithDefault(RedisConfig.SEQ_ACTIVITY_POST_ID, 4900000000000000L, 1);
    }

}
