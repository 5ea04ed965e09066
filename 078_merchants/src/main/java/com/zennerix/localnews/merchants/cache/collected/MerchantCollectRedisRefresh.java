package com.zennerix.localnews.merchants.cache.collected;

import com.zennerix.localnews.merchants.vo.MerchantCollectedVo;

import java.util.List;

/**
 * Per-user merchant favourites, kept both in cache and in the database.
 */
public interface MerchantCollectRedisRefresh {

    /**
     * 从缓存中获取指定用户的商家收藏列表
     *
     * @param userId
     * @return
     */
    List<MerchantCollectedVo> getCollectedMerchants(Long userId);

    /**
     * 检查指定的商家是否被指定的用户所收藏
     *
     * @param userId
     * @param merchantId
     * @return
     */
    boolean checkMerchantIsCollected(Long userId, Long merchantId);

    /**
     * 刷新指定用户的商家收藏列表缓存
     *
     * @param userId
     */
    void refreshMerchantCollect(Long userId);

    /**
     * 从数据库中获取指定用户的商家收藏列表
     *
     * @param userId
     * @return
     */
    List<MerchantCollectedVo> loadInfoFromDb(Long userId);
}
