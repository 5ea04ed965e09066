/*
 * Holds a shared key generator, built from "merchant" and "user", for cached merchant user
 * information.
 */
package com.zennerix.localnews.merchant.common.config;

import com.zennerix.newidea.component.sync.key.DefaultCacheKeyGenerator;

public class SecondLevelCacheKeyConfig {



    /**
     * 缓存本地用户信息
     */
    public static DefaultCacheKeyGenerator MERCHANT_USER_INFO = DefaultCacheKeyGenerator.build("merchant","user");
}
