/*
 * Holds cache key generators for short URLs and their hit keys, both under the thirdparty and
 * cache segments.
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
public class ShortUrlRedisKey {

    public static KeyGenerator SHORT_URL =
            DefaultKeyGenerator.build("thirdparty", "cache", "short_url");

    public static KeyGenerator SHORT_URL_HIT_KEY =
            DefaultKeyGenerator.build("thirdparty", "cache", "short_url_hit_key");
}
