/*
 * Declares reads of a merchant by id, either as the cache-shaped MerchantInfoCacheDTO or as the
 * MerchantInfo object, plus a refresh of one merchant's cache.
 */
package com.zennerix.localnews.merchants.cache.detail;

import com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

/**
 * 缓存刷新
 */
public interface MerchantInfoRedisRefresh {

    MerchantInfoCacheDTO getMerchantInfoCache(Long id);

    MerchantInfo getMerchantInfo(Long id);
    /**
     *  刷新或更新某个店铺基础信息与叶子节点信息缓存
     * @param id
     */
    void merchantInfoRefresh(Long id);

}
