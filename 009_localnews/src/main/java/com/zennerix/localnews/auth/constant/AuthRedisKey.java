/*
 * Holds the two cache key generators for authorization data, one for auth codes and one for auth
 * resources, both built under the shared user and auth segments.
 */
package com.zennerix.localnews.auth.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 鉴权redis key缓存生成
 */
public class AuthRedisKey {
    private AuthRedisKey(){}

    public static KeyGenerator USER_AUTH_CODE =
            DefaultKeyGenerator.build("user","auth", "code");

    public static KeyGenerator USER_AUTH_RESOURCE =
            DefaultKeyGenerator.build("user","auth", "resource");
}
