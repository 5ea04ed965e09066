/*
 * Holds the shared base of the pop strategies: the context param names they read and the Redis
 * hash key where each user's pop caches are stored.
 */
package com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.service.pop.popstrategy.PopStrategy;
import com.zennerix.newidea.component.redis.KeyGenerator;

/**
 * @description: 抽象策略
 */
public abstract class AbstractPopStrategy implements PopStrategy {

    /**
     * Param naming the per-pop entry, used both as the key in the context cache map and as the
     * field in the user's Redis hash.
     */
    public static final String KEY = "key";

    /**
     * Holds the allowed pop count in context params, and the count shown so far inside a PopCache.
     */
    public static final String NUM = "num";

    /**
     * Param holding the number of days between pops.
     */
    public static final String DAY_NUM = "dayNum";

    /**
     * One hash per user, formed by appending the user id to a copy of the USER_CACHE_POPUP key;
     * the strategies store each PopCache under its subKey field.
     */
    public static KeyGenerator getRedisKey(Long userId) {
        return RedisConfig.USER_CACHE_POPUP.copy().appendKey(userId);
    }

}
