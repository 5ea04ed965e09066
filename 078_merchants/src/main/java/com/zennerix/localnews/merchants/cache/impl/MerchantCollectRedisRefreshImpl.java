/*
 * Keeps each user's collected merchants, as merchant id and collect time, in one Redis entry per
 * user, falling back to MerchantCollectMapper when the entry is absent. Every database load writes
 * its result back. Reads, membership checks and explicit refreshes therefore all end in the same
 * loadInfoFromDb path.
 */
package com.zennerix.localnews.merchants.cache.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantCollectMapper;
import com.zennerix.localnews.merchants.cache.collected.MerchantCollectRedisRefresh;
import com.zennerix.localnews.merchants.vo.MerchantCollectedVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.fasterxml.jackson.core.type.TypeReference;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 用户收藏的商家（商家id、收藏时间）缓存
 */
@Service
public class MerchantCollectRedisRefreshImpl implements MerchantCollectRedisRefresh {

    private final MerchantCollectMapper merchantCollectMapper;

    private final RedisStringAdapter redisStringAdapter;

    public MerchantCollectRedisRefreshImpl(MerchantCollectMapper merchantCollectMapper, RedisStringAdapter redisStringAdapter) {
        this.merchantCollectMapper = merchantCollectMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public List<MerchantCollectedVo> getCollectedMerchants(Long userId) {
        // Only a null result triggers a reload. A stored empty list is returned as it is.
        List<MerchantCollectedVo> collected = redisStringAdapter.get(buildKey(userId),
                new TypeReference<List<MerchantCollectedVo>>() {
                });
        return collected == null ? loadInfoFromDb(userId) : collected;
    }

    @Override
    public boolean checkMerchantIsCollected(Long userId, Long merchantId) {
        // Null ids answer false before any Redis or database access.
        if (userId == null || merchantId == null) {
            return false;
        }
        // Linear scan of the whole list. Objects.equals compares the boxed Long values, so 42L
        // matches 42L even when they are different Long objects.
        return getCollectedMerchants(userId).stream().anyMatch(vo -> Objects.equals(vo.getMerchantId(), merchantId));
    }

    @Override
    public void refreshMerchantCollect(Long userId) {
        // Reloads and overwrites unconditionally, and the returned list is dropped.
        loadInfoFromDb(userId);
    }

    @Override
    public List<MerchantCollectedVo> loadInfoFromDb(Long userId) {
        List<MerchantCollectedVo> collected = merchantCollectMapper.getCollectList(userId).stream().map(item -> {
            MerchantCollectedVo vo = new MerchantCollectedVo();
            vo.setMerchantId(item.getMerchantId());
            // The collect row's createTime becomes the collect time.
            vo.setCollectedTime(item.getCreateTime());
            return vo;
        }).collect(Collectors.toList());
        redisStringAdapter.set(buildKey(userId), collected);
        return collected;
    }

    private KeyGenerator buildKey(Long userId) {
        // Each call builds a fresh key from the shared prefix plus the user id, giving one entry
        // per user.
        return RedisConfig.MERCHANT_COLLECT_LIST_KEY.copy().appendKey(userId);
    }
}
