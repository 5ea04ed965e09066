/*
 * Caches a merchant's income for today in Redis as a plain decimal string and clears that entry
 * together with the merchant's "total" entry. Both keys are copies of MERCHANT_ACCOUNT_KEY with
 * "today" or "total" appended, followed by the merchant id, so every merchant has separate
 * entries. A read returns null when no entry exists, and callers take that as a cache miss.
 */
package com.zennerix.localnews.merchant.service.account.boss.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountCacheService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 老板账户的今日收入与累计数据缓存；今日收入到当天结束失效
 */
@Service
public class BossAccountCacheServiceImpl implements BossAccountCacheService {

    private final RedisStringAdapter redisStringAdapter;

    public BossAccountCacheServiceImpl(RedisStringAdapter redisStringAdapter) {
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public BigDecimal getAccountTodayCache(Long merchantId) {
        String amount = redisStringAdapter.getString(todayKey(merchantId));
        return amount == null ? null : new BigDecimal(amount);
    }

    @Override
    public void cacheAccountToday(Long merchantId, BigDecimal todaySumAmount) {
        KeyGenerator key = todayKey(merchantId);
        // Expects a non-null amount. toPlainString never uses exponent form, so 1E+2 is stored as
        // "100", which the BigDecimal string constructor reads back unchanged.
        redisStringAdapter.set(key, todaySumAmount.toPlainString());
        // Ceiling to Calendar.DATE rounds the current time up to the next midnight. A value cached
        // at 15:20 therefore lives until 00:00 of the following day.
        redisStringAdapter.expire(key, DateUtils.ceiling(new Date(), Calendar.DATE));
    }

    @Override
    public void removeAccountTotal(Long merchantId) {
        // an account action changes today's income as well

        redisStringAdapter.remove(RedisConfig.MERCHANT_ACCOUNT_KEY.copy().appendKey("total").appendKey(merchantId));
        redisStringAdapter.remove(todayKey(merchantId));
    }

    private KeyGenerator todayKey(Long merchantId) {
        return RedisConfig.MERCHANT_ACCOUNT_KEY.copy().appendKey("today").appendKey(merchantId);
    }
}
