package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.service.lottery.event.LotteryEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryFollowEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryJoinEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryShowEvent;

/**
 * 抽奖统计service
 */
public interface LotteryStatisticsService {

    /**
     * 发送事件 并统计
     * @param lotteryEvent 统计事件
     */
    void post(LotteryEvent lotteryEvent);

    /**
     * 保存setup信息
     * @param lotteryId 活动ID
     * @param phaseId 期ID
     */
    void setup(Long lotteryId, Long phaseId);

    /**
     * add show
     * @param show 统计show
     */
    void addLotteryShow(LotteryShowEvent show);

    /**
     * 添加参与事件
     * @param join join参数
     */
    void addLotteryJoin(LotteryJoinEvent join);

    /**
     * 添加关注事件
     * @param follow follow参数
     */
    void addLotteryFollow(LotteryFollowEvent follow);
}
