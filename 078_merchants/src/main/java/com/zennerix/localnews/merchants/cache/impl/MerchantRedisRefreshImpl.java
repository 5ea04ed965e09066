/*
 * Maintains two Redis views derived from MerchantInfoMapper. One is the per-area, per-category
 * merchant lists, cleared through MerchantListService. The other is a per-user MerchantUserDTO
 * saying which merchant a user owns. Detail reloads go to MerchantInfoRedisRefresh. User entries
 * are versioned, and getMerchantUserCache rebuilds any entry not stamped with CURRENT_VERSION.
 */
package com.zennerix.localnews.merchants.cache.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchants.cache.MerchantRedisRefresh;
import com.zennerix.localnews.merchants.cache.detail.MerchantInfoRedisRefresh;
import com.zennerix.localnews.merchants.dto.MerchantUserDTO;
import com.zennerix.localnews.merchants.facade.service.MerchantRedisRefreshFacade;
import com.zennerix.localnews.merchants.service.MerchantListService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 商家列表缓存与用户所属商家缓存；对外的 MerchantRedisRefreshFacade 是同一组操作
 */
@Service
public class MerchantRedisRefreshImpl implements MerchantRedisRefresh, MerchantRedisRefreshFacade {

    private final MerchantInfoMapper merchantInfoMapper;

    private final RedisStringAdapter redisStringAdapter;

    private final MerchantListService merchantListService;

    private final MerchantInfoRedisRefresh merchantInfoRedisRefresh;

    public MerchantRedisRefreshImpl(MerchantInfoMapper merchantInfoMapper, RedisStringAdapter redisStringAdapter,
                                    @Lazy MerchantListService merchantListService,
                                    MerchantInfoRedisRefresh merchantInfoRedisRefresh) {
        this.merchantInfoMapper = merchantInfoMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.merchantListService = merchantListService;
        this.merchantInfoRedisRefresh = merchantInfoRedisRefresh;
    }

    /**
     * The shop's list caches (its category and "all") and its detail cache are rebuilt on next read.
     */
    @Override
    public void refreshMerchantList(Long merchantId) {
        MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(merchantId);
        // For an unknown merchant id, no cache is touched.
        if (merchant == null) {
            return;
        }
        // Only the list for the merchant's current area and category is cleared. Lists under any
        // earlier area or category values are left as they are.
        merchantListService.removeCache(merchant.getAreaCode(), merchant.getCategoryId());
        // The detail entry is reloaded immediately here, not merely dropped.
        merchantInfoRedisRefresh.merchantInfoRefresh(merchantId);
    }

    /**
     * @param key        area code of the list
     * @param categoryId category of the list
     */
    @Override
    public void removeMerchantList(String key, Long categoryId) {
        merchantListService.removeCache(key, categoryId);
    }

    @Override
    public void removeMerchantUserCache(Long userId) {
        // The next getMerchantUserCache call rebuilds this entry from the database.
        redisStringAdapter.remove(buildUserKey(userId));
    }

    @Override
    public void initCache() {
        // Loads every merchant and overwrites each owner's entry. Merchants without a userId are
        // skipped, and if two share a userId, the later one in the list wins.
        for (MerchantInfo merchant : merchantInfoMapper.queryAllList()) {
            if (merchant.getUserId() != null) {
                redisStringAdapter.set(buildUserKey(merchant.getUserId()), convert(merchant));
            }
        }
    }

    @Override
    public MerchantUserDTO getMerchantUserCache(Long userId) {
        MerchantUserDTO cache = redisStringAdapter.get(buildUserKey(userId), MerchantUserDTO.class);
        // A cached entry with any other version counts as a miss and is replaced below.
        if (cache != null && cache.getV() == MerchantUserDTO.CURRENT_VERSION) {
            return cache;
        }
        MerchantInfo merchant = merchantInfoMapper.selectByUserId(userId);
        if (merchant == null) {
            // When the user owns no merchant, null is returned and nothing is cached, so later
            // calls query again.
            return null;
        }
        cache = convert(merchant);
        redisStringAdapter.set(buildUserKey(userId), cache);
        return cache;
    }

    private MerchantUserDTO convert(MerchantInfo merchant) {
        // qualificationStatus is stored as merchantStatus. Stamping CURRENT_VERSION lets entries
        // built here pass the version check in getMerchantUserCache.
        return MerchantUserDTO.builder().v(MerchantUserDTO.CURRENT_VERSION).userId(merchant.getUserId())
                .merchantId(merchant.getId()).merchantName(merchant.getMerchantName())
                .merchantStatus(merchant.getQualificationStatus()).isShelf(merchant.getIsShelf()).build();
    }

    private KeyGenerator buildUserKey(Long userId) {
        return RedisConfig.MERCHANT_USER_CACHE_KEY.copy().appendKey(userId);
    }
}
