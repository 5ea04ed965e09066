/*
 * Redis lock keys for payment operations, each copied from a shared "payment"/"lock" base
 * generator and then given its own key.
 */
package com.zennerix.localnews.payment.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisLockKey {

    /**
     * Base generator, used only as the template that each public constant copies.
     */
    private static final KeyGenerator BASE_KEY = DefaultKeyGenerator.build("payment", "lock");

    /**
     * 提现绑定支付宝
     */
    public static final KeyGenerator BIND_WITHDRAW_ACCOUNT = BASE_KEY.copy().setKey("bindWithdrawAccount");

    /**
     * 关闭弹窗
     */
    public static final KeyGenerator CLOSE_POPUP = BASE_KEY.copy().setKey("closePop");

}
