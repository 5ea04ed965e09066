package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.vo.MerchantCollectListVo;
import com.zennerix.localnews.merchants.vo.MerchantCollectedVo;
import com.zennerix.localnews.merchants.vo.MerchantFavoriteVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantCollectMapper {

    /**
     * 获取收藏列表
     *
     * @param userId
     * @return
     */
    List<MerchantCollectListVo> getCollectList(@Param("userId") Long userId);


    /**
     * 获取收藏
     *
     * @param userId
     * @return
     */
    List<MerchantCollectedVo> getCollectMerchantIds(@Param("userId") Long userId);


    /**
     * 获取收藏信息
     *
     * @param merchantId
     * @param userId
     * @return
     */
    MerchantFavoriteVo getFavoriteInfo(@Param("merchantId") Long merchantId, @Param("userId") Long userId);


    /**
     * 更新收藏
     *
     * @param merchantId
     * @param userId
     * @param type
     * @return
     */
    int updateCollectInfo(@Param("merchantId") Long merchantId, @Param("userId") Long userId, @Param("type") Integer type);


    /**
     * 保存
     *
     * @param merchantId
     * @param userId
     * @param type
     * @return
     */
    int save(@Param("merchantId") Long merchantId, @Param("userId") Long userId, @Param("type") Integer type);
}
