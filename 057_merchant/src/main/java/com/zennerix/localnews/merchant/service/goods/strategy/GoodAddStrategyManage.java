/*
 * Hands goods creation to the first injected IGoodsAddStrategy whose match accepts the context.
 * The work runs under a per-merchant distributed lock and inside one transaction that rolls back
 * on any exception. If the lock is not acquired or no strategy matches, a failed Message is
 * returned.
 */
package com.zennerix.localnews.merchant.service.goods.strategy;

import com.zennerix.localnews.merchant.constant.DistributedKey;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class GoodAddStrategyManage {

    private static final Logger log = LoggerFactory.getLogger(GoodAddStrategyManage.class);
    private final List<IGoodsAddStrategy> strategies;
    private final DistributedLock distributedLock;

    public GoodAddStrategyManage(List<IGoodsAddStrategy> strategies, DistributedLock distributedLock) {
        this.strategies = strategies;
        this.distributedLock = distributedLock;
    }

    @Transactional(rollbackFor = Exception.class)
    public Message execute(GoodsAddContext context) {
        if (log.isDebugEnabled()) {
            log.debug("用户添加商品，商品参数：[{}]", context);
        }
        // The lock key is per merchant, so another add for the same merchant cannot take the lock
        // while it is held. A fresh UUID per call is passed to both lock and unlock as the holder
        // identity.
        String resourceId = genAddGoodsLockKey(context.getGoodsCreateParam().getMerchantId());
        String requestId = UUID.randomUUID().toString();
        // This is the lock's expiry in seconds, and it serves as the window that blocks repeated
        // submits.
        long repeatCommitTimeLimit= 2L;

        if (distributedLock.lock(resourceId, requestId, repeatCommitTimeLimit, TimeUnit.SECONDS)) {
            // List order decides priority when more than one strategy matches. Only the first
            // match runs.
            for (IGoodsAddStrategy strategy : strategies) {
                if (strategy.match(context)) {
                    Message message = strategy.execute(context);
                    // Unlock is reached only after a matching strategy returns normally. In every
                    // other case the lock lapses through its 2-second expiry.
                    distributedLock.unlock(resourceId, requestId);
                    return message;
                }
            }
        }
        return Message.build(false);
    }

    private String genAddGoodsLockKey(Long merchantId){
        // The key is built on a copy of the ADD_GOODS_MANAGE key, with the merchant id appended.
        return DistributedKey.ADD_GOODS_MANAGE.copy().appendKey(merchantId).gen();
    }
}
