/*
 * Redis key generators for third-party config, copied from a "thirdparty"/"config" base.
 */
package com.zennerix.localnews.thirdparty.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class ThirdpartyRedisKey {

    /**
     * Kept private; callers use derived keys such as the oil jump URL.
     */
    private static final KeyGenerator BASE_KEY = DefaultKeyGenerator.build("thirdparty", "config");

    /**
     * 加油跳转链接
     */
    public static final KeyGenerator OIL_JUMP_URL = BASE_KEY.copy().setKey("oilJumpUrl");

}
