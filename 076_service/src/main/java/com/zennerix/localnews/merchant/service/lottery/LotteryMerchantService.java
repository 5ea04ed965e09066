package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryMerchantInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantGoodsListDTO;
import com.zennerix.localnews.merchant.dto.activity.MerchantLastPhaseDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryMerchantFollowParam;

import java.util.List;

/**
 * 商家信息服务接口
 */
public interface  LotteryMerchantService {
    /**
     * 用户关注服务 异步任务
     * @param param 参数
     */
    void execAsyncFollow(LotteryMerchantFollowParam param);

    /**
     * 获取商家关注信息
     * @param merchantId 商家ID
     * @return result 结果
     */
    LotteryMerchantInfoDTO get(Long merchantId);

    /**
     * 获取商家关注信息
     * @param merchantId 商家ID
     * @param phaseId 期ID
     * @return result 结果
     */
    LotteryMerchantInfoDTO get(Long merchantId, Long phaseId);

    /**
     * 获取商家往期信息
     * @param merchantId 商家ID
     * @return result 结果
     */
    MerchantLastPhaseDTO getMerchantHasProceedPhase(Long merchantId);

    /**
     * 获取商家的商品信息
     * @param merchantId 商家ID
     * @return result 结果
     */
    List<MerchantGoodsListDTO> getMerchantGoods(Long merchantId);
}
