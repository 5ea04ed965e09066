/*
 * Redis key generators for distributed locks, each derived from a copy of the "base"/"lock"
 * generator.
 */
package com.zennerix.localnews.thirdparty.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 分布式锁使用的key
 */
public class RedisLockKey {

    private static final KeyGenerator BASE_KEY = DefaultKeyGenerator.build("base", "lock");

    /**
     * Lock key used when closing a popup.
     */
    public static final KeyGenerator CLOSE_POPUP = BASE_KEY.copy().setKey("closePop");

}
