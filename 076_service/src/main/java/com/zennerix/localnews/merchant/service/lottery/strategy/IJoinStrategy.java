package com.zennerix.localnews.merchant.service.lottery.strategy;

import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;

/**
 * 用户参与夺宝活动的策略接口
 */
public interface IJoinStrategy {

    /**
     * 当前请求是否匹配当前策略
     * @param context 上下文参数
     * @return 是否匹配
     */
    boolean match(LotteryJoinContext context);

    /**
     * 执行参与
     * @param context 参与夺宝活动上下文参数
     * @return 执行结果
     */
    LotteryJoinResultDTO execute(LotteryJoinContext context);

}
