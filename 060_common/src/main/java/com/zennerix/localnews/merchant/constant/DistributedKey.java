/*
 * Lock key bases for orders, goods management, merchant applications and withdrawals. Each is a
 * copy of the merchant/distributed base with its own key name set. Callers that use the same
 * constant share one key, so a new lock needs its own name.
 */
package com.zennerix.localnews.merchant.constant;

import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class DistributedKey {
    /**
     * All distributed lock keys share the market/distributed prefix; copy() keeps each derived key
     * from altering this base.
     */
    private static final DefaultKeyGenerator BASE_KEY = DefaultKeyGenerator.build("merchant", "distributed");

    public static final DefaultKeyGenerator ORDER_LOCK = BASE_KEY.copy().setKey("orderLock");

    public static final DefaultKeyGenerator ADD_GOODS_MANAGE = BASE_KEY.copy().setKey("addGoodsManage");

    public static final DefaultKeyGenerator UPDATE_GOODS_MANAGE = BASE_KEY.copy().setKey("updateGoodsManage");

    public static final DefaultKeyGenerator APPLY_MERCHANT = BASE_KEY.copy().setKey("applyMerchant");

    public static final DefaultKeyGenerator MANAGE_WITHDRAW = BASE_KEY.copy().setKey("manageWithdraw");

    public static final DefaultKeyGenerator WITHDRAW_SUBMIT = BASE_KEY.copy().setKey("withdrawSubmit");

}
