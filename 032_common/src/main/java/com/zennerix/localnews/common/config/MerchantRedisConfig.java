/*
 * Holds the merchant module's Redis key generators; the private constructor stops instantiation,
 * so the fields are only reached statically.
 */
package com.zennerix.localnews.common.config;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class MerchantRedisConfig {

    private MerchantRedisConfig() {
    }

    /**
     * Base generator with module "merchant" and group "cache"; MEMBER_INFO_KEY appends
     * "memberInfo" to it.
     */
    private static DefaultKeyGenerator BASE_KEY = DefaultKeyGenerator.build().setModule("merchant").setGroup("cache");

    /**
     * 商家信息
     */
    public static final KeyGenerator MEMBER_INFO_KEY = BASE_KEY.copy().appendKey("memberInfo");

}
