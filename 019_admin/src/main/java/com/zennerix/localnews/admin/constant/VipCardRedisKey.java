/*
 * Holds one shared Redis key generator as a static constant, built once when the class loads.
 */
package com.zennerix.localnews.admin.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 会员卡
 *
 */
public class VipCardRedisKey {
    /**
     * Built from the three segments user, cache and batchActivePhone, in that order.
     */
    public static final KeyGenerator BATCH_ACTIVE_PHONE = DefaultKeyGenerator.build("user", "cache", "batchActivePhone");
}
