package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.entity.lottery.ActivityInviteHistoryEntity;

/**
 * 邀请记录service
 */
public interface LotteryInviteService {
    /**
     * lotteryId phaseId userId 匹配
     * @param id 抽奖活动ID
     * @param phaseId 期ID
     * @param userId 用户ID
     * @return result 结果
     */
    boolean match(Long id, Long phaseId, Long userId);

    /**
     * 保存
     * @param lotteryParam 邀请记录
     */
    void save(ActivityInviteHistoryEntity lotteryParam);
}
