/*
 * Contract for maintaining cached merchant data: refresh or remove a merchant in a keyed list,
 * read or evict a user's entry, and rebuild the cache.
 */
package com.zennerix.localnews.merchants.facade.service;

import com.zennerix.localnews.merchants.dto.MerchantUserDTO;

/**
 * @Description MerchantRedisRefresh
 */
public interface MerchantRedisRefreshFacade {
    void refreshMerchantList(Long merchantId);

    void removeMerchantList(String key, Long member);

    void removeMerchantUserCache(Long userId);

    void initCache();

    MerchantUserDTO getMerchantUserCache(Long userId);
}
