package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * @Description: 帖子记录的distribute-lock
 */
public class RedisDistributedLockConfig {

    /**
     * 记录发帖相关的distribute-lock
     */
    public static KeyGenerator FORUMPOST_RECORD_LOCK = DefaultKeyGenerator.build("forum", "post_record", "lock");
}
