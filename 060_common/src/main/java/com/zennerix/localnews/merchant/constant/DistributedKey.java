package com.zennerix.localnews.merchant.constant;

import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class DistributedKey {
    /**
     * All distributed lock keys share the market/distributed prefix; copy() keeps each derived key
     * from altering this base.
     */
    private static final DefaultKeyGenerator BASE_KEY = DefaultKeyGenerator.build("market", "distributed");

    public static final DefaultKeyGenerator ORDER_LOCK = BASE_KEY.copy().setKey("orderLock");

}
