/*
 * Declares a per-merchant cache: read and write a merchant's today amount as a BigDecimal by
 * merchant id, and remove the merchant's cached account total.
 */
package com.zennerix.localnews.merchant.service.account.boss;

import java.math.BigDecimal;

public interface BossAccountCacheService {

    /**
     * @Description 获取缓存的老板账户今日金额
     */
    public BigDecimal getAccountTodayCache(Long merchantId);

    /**
     * @Description 缓存老板账户今日金额
     */
    public void cacheAccountToday(Long merchantId, BigDecimal todaySumAmount);

    /**
     * 删除缓存的老板账户
     */
    void removeAccountTotal(Long merchantId);
}
