/*
 * Declares cache operations for merchant lists and merchant-user records: refresh by id, remove by
 * key and merchant, remove by user, initialize, and read.
 */
package com.zennerix.localnews.merchants.cache;

import com.zennerix.localnews.merchants.dto.MerchantUserDTO;

/**
 * 缓存刷新
 */
public interface MerchantRedisRefresh {
    void refreshMerchantList(Long id);

    void removeMerchantList(String key, Long merchantId);

    /**
     * 移除商家封面与userId的缓存
     * @param userId
     */
    void removeMerchantUserCache(Long userId);

    /**
     * 初始化缓存
     *
     */
    void initCache();

    /**
     * Returns the cached merchant-user record for the given id as a MerchantUserDTO.
     */
    MerchantUserDTO getMerchantUserCache(Long id);
}
