/*
 * Holds static Redis key generators for user caches: the login-success token hash and first-time
 * VIP activation.
 */
package com.zennerix.localnews.common.rediskey;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class UserRedisKey {

    /**
     * Private constructor, so the class only serves its static keys.
     */
    private UserRedisKey(){}

    /**
     * 用户登录成功缓存
     */
    public static KeyGenerator HASH_USER_TOKEN = DefaultKeyGenerator.build("user", "cache", "token");

    public static KeyGenerator HASH_USER_ACTIVE_VIP_FIRST = DefaultKeyGenerator.build("user","vip","activeVipFirst");

}
