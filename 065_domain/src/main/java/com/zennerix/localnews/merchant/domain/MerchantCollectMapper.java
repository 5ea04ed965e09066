package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.vo.MerchantCollectListVo;
import com.zennerix.localnews.merchant.vo.MerchantFavoriteVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 收藏记录映射管理.
 */
@Mapper
public interface MerchantCollectMapper {

    /**
     * 获取收藏的商家列表.
     *
     * @param userId the user id
     * @return the collect list
     */
    List<MerchantCollectListVo> getCollectList(@Param("userId") Long userId);

    /**
     * 获取收藏状态.
     *
     * @param merchantId the merchant id
     * @param userId     the user id
     * @return the favorite info
     */
    MerchantFavoriteVo getFavoriteInfo(@Param("merchantId") Long merchantId, @Param("userId") Long userId);

    /**
     * 更新收藏状态.
     *
     * @param merchantId the merchant id
     * @param userId     the user id
     * @param type       the type
     * @return the int
     */
    int updateCollectInfo(@Param("merchantId") Long merchantId, @Param("userId") Long userId, @Param("type") Integer type);

    /**
     * 收藏.
     *
     * @param merchantId the merchant id
     * @param userId     the user id
     * @param type       the type
     * @return the int
     */
    int save(@Param("merchantId") Long merchantId, @Param("userId") Long userId, @Param("type") Integer type);
}
