/*
 * Defines cache key generators under a market/cache base; the place-order key is built from a copy
 * of that base.
 */
package com.zennerix.localnews.market.model.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisKey {
    private static final DefaultKeyGenerator BASE_KEY = DefaultKeyGenerator.build("market", "cache");
    public static final KeyGenerator PLACE_ORDER_INFO = BASE_KEY.copy().setKey("placeOrderInfo");
}
