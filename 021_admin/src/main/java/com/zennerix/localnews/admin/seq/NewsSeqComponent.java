/*
 * Issues news ids and post ids from two separate Redis counters. Each counter is incremented
 * through RedisStringAdapter, using a key generator copied from the RedisConfig sequence
 * definitions.
 */
package com.zennerix.localnews.admin.seq;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**基于redis获取新闻及帖子标识**/
@Component("adminNewsSeqComponent")
public class NewsSeqComponent {

    private RedisStringAdapter redisTemplate;

    private KeyGenerator keyGenerator = RedisConfig.SEQ_NEWS_ID.copy();

    private KeyGenerator postKeyGenerator = RedisConfig.SEQ_POST_ID.copy();

    @Autowired
    public NewsSeqComponent(RedisStringAdapter redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public Long getNewsId() {
        // Uses a step of 1 and a default of 3000000000000000. If a counter begins at its default,
        // news ids run upward from 3,000,000,000,000,000 and post ids from 4,000,000,000,000,000,
        // so the two ranges meet only after 10^15 news ids.
        return redisTemplate.incrementWithDefault(keyGenerator, 3000000000000000L, 1);
    }

    public Long getPostId() {
        return redisTemplate.incrementWithDefault(postKeyGenerator, 4000000000000000L, 1);
    }
}
