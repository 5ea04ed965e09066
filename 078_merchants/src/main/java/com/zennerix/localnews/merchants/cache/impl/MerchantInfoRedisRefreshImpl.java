/*
 * Serves merchant detail entries from Redis, loading from MerchantInfoMapper on a miss and writing
 * the result back. getMerchantInfo bypasses Redis entirely and always reads the table.
 */
package com.zennerix.localnews.merchants.cache.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchants.cache.detail.MerchantInfoRedisRefresh;
import com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import org.springframework.stereotype.Service;

/**
 * 商家详情缓存：没有缓存时从库中加载
 */
@Service
public class MerchantInfoRedisRefreshImpl implements MerchantInfoRedisRefresh {

    private final MerchantInfoMapper merchantInfoMapper;

    private final RedisStringAdapter redisStringAdapter;

    public MerchantInfoRedisRefreshImpl(MerchantInfoMapper merchantInfoMapper, RedisStringAdapter redisStringAdapter) {
        this.merchantInfoMapper = merchantInfoMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public MerchantInfoCacheDTO getMerchantInfoCache(Long id) {
        MerchantInfoCacheDTO cache = redisStringAdapter.get(buildKey(id), MerchantInfoCacheDTO.class);
        // A null here covers both a cache miss and a merchant that does not exist. The second case
        // hits the database on every call, because nothing is stored for it.
        if (cache == null) {
            cache = load(id);
        }
        return cache;
    }

    @Override
    public MerchantInfo getMerchantInfo(Long id) {
        return merchantInfoMapper.selectByPrimaryKey(id);
    }

    @Override
    public void merchantInfoRefresh(Long id) {
        // Forces a reload even when an entry exists, replacing it with the current row.
        load(id);
    }

    private MerchantInfoCacheDTO load(Long id) {
        MerchantInfoCacheDTO cache = merchantInfoMapper.getMerchantCacheInfo(id);
        // When the row is gone the key is removed, so an entry left for a deleted merchant stops
        // being served.
        if (cache == null) {
            redisStringAdapter.remove(buildKey(id));
        } else {
            redisStringAdapter.set(buildKey(id), cache);
        }
        return cache;
    }

    private KeyGenerator buildKey(Long id) {
        return RedisConfig.MERCHANT_INFO_CACHE.copy().appendKey(id);
    }
}
