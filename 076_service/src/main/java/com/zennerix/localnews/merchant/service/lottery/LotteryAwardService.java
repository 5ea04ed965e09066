package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardManagePageParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Award catalogue for lotteries. saveOrUpdate handles both create and edit through one DTO, so
 * whether it inserts or updates rests on the detail passed in. changeStock takes a plain int
 * count, so num can never be null; a positive num fails unless that much stock is left.
 */
public interface LotteryAwardService {
    /**
     * 抽奖奖品列表
     * @param param 抽奖数据
     * @return result 结果
     */
    PageWarper<LotteryAwardOverviewDTO> query(LotteryAwardManagePageParam param);

    /**
     * 获取抽奖奖品详情信息
     * @param awardId 奖品ID
     * @return result 结果
     */
    LotteryAwardDetailDTO get(Long awardId);
    /**
     * 保存抽奖奖品信息
     * @param detail 奖品信息
     * @return result 结果
     */
    Message saveOrUpdate(LotteryAwardDetailDTO detail);

    /**
     * 查询抽奖奖品
     * @param keyword 关键字
     * @return result 结果
     */
    List<LotteryAwardDetailDTO> searchAward(String keyword);

    /**
     * 查询已经过期的抽奖活动
     * @return result 结果
     */
    List<Long> getExpiredLotteryWithAward();

    /**
     * 奖品调整库存
     * @param awardId 奖品ID
     * @param num 库存数量
     * @return mes 结果
     */
    Message changeStock(Long awardId, int num);
}
