/*
 * Holds user cache key generators: the cached token under user and cache, and two VIP activation
 * keys under user and vip.
 */
package com.zennerix.localnews.common.rediskey;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 缓存key的生成
 *
 *
 */
@Deprecated
public class UserRedisKey {

    /**
     * The private constructor blocks instantiation, so only the static generators are used.
     */
    private UserRedisKey() {
    }

    /**
     * 缓存的用户token
     */
    public static KeyGenerator HASH_USER_TOKEN =
            DefaultKeyGenerator.build("user", "cache", "token");

    public static KeyGenerator HASH_USER_ACTIVE_VIP_FIRST =
            DefaultKeyGenerator.build("user","vip","activeVipFirst");
    public static KeyGenerator ACTIVE_VIP_HAS_NOT_CHANCE =
            DefaultKeyGenerator.build("user","vip","activeVipNoChance");
}
