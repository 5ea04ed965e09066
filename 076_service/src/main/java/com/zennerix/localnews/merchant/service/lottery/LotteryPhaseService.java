package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotterySharePosterDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhasePosterDetailParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * Lifecycle of lottery phases for one lottery. Every method except getSharePosterInfo returns a
 * Message instead of throwing. cancel takes a recover flag, and resume is named after the previous
 * phase, so both take the lottery ID and a phase ID.
 */
public interface LotteryPhaseService {
    /**
     * 创建 开始 抽奖信息
     * @param lotteryId 抽奖活动ID
     * @return result 结果
     */
    Message create(Long lotteryId);

    /**
     * 取消计划
     * @param lotteryId 抽奖活动ID
     * @param phaseId 期ID
     * @param recover 是否恢复
     * @return mes 结果
     */
    Message cancel(Long lotteryId, Long phaseId, boolean recover);

    /**
     * 关闭活动
     * @param lotteryId 抽奖活动ID
     * @param phaseId 期ID
     * @return mes 结果
     */
    Message close(Long lotteryId, Long phaseId);

    /**
     * 恢复上一期
     * @param lotteryId 抽奖活动ID
     * @param phaseId 期ID
     * @return result 结果
     */
    Message resume(Long lotteryId, Long phaseId);

    /**
     * 获取对应分享图的信息
     * @param param 参数
     * @return result 结果
     */
    LotterySharePosterDTO getSharePosterInfo(LotteryPhasePosterDetailParam param);

}
