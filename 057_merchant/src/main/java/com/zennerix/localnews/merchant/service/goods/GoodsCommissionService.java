package com.zennerix.localnews.merchant.service.goods;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsPublicInfoVO;
import com.zennerix.localnews.merchant.vo.goods.activity.GoodsMoneyVO;

/**
 * Works out the money figures shown for a goods item, either from its public info or from one sku.
 */
public interface GoodsCommissionService {

    /**
     * 获取商品款式
     * @param merchantId 商家id
     * @param goodsObj 商品基本信息
     * @param userId 用户id
     * @param onlyGoodsCommission 仅获取推广赚信息
     * @return 商品结果集
     */
    GoodsMoneyVO getGoodsMoneyInfo(Long merchantId, MerchantGoodsPublicInfoVO goodsObj, Long userId, Boolean onlyGoodsCommission);

    /**
     * 通过商品sku信息，获取商品款式
     * @param specs 商品sku信息
     * @param userInfoDTO 用户信息
     * @return 商品款式
     */
    GoodsMoneyVO getGoodsMoneyInfoBySpecs(MerchantGoodsSpecs specs, UserInfoDTO userInfoDTO);

}
