package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryDetailFacadeDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryChangeStatusParam;
import com.zennerix.localnews.merchant.param.activity.LotteryManageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryRemoveParam;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Manages whole lottery activities. changeStatus takes the target status as an enum, so only the
 * eight defined states can be requested. setLastPhase records the previous phase ID and its
 * number, for example phase 3 with its ID, on the current lottery. queryLastEnableLotteryInfo
 * takes the merchant ID as a String, unlike the Long IDs elsewhere, so callers pass its text form.
 */
public interface LotteryService {
    /**
     * 设置抽奖活动状态
     * @param param 参数
     * @param statusEnum 活动状态类型
     * @return result 结果
     */
    Message changeStatus(LotteryChangeStatusParam param, LotteryStatusEnum statusEnum);

    /**
     * 删除抽奖活动
     * @param param 参数
     * @return result 结果
     */
    Message remove(LotteryRemoveParam param);

    /**
     * 获取抽奖活动
     * @param id 活动ID
     * @return result 结果
     */
    LotteryDetailDTO get(Long id);

    /**
     * 设置上一期信息
     * @param id 当前活动ID
     * @param lastPhaseId 上一期ID
     * @param phase 上一期期数
     * @return result 结果
     */
    Message setLastPhase(Long id, Long lastPhaseId, Integer phase);

    /**
     * 保存抽奖信息 抽奖设置上一期
     * @param param 活动信息
     * @return result 结果
     */
    Message saveOrUpdate(LotteryDetailDTO param);

    /**
     * 批量查询
     * @param param 查询参数
     * @return result 结果
     */
    PageWarper<LotteryOverviewDTO> query(LotteryManageParam param);


    /**
     * 获取商户最新的抽奖信息
     * @param merchantId 商家ID
     * @return result 结果
     */
    LotteryDetailFacadeDTO queryLastEnableLotteryInfo(String merchantId);
}
