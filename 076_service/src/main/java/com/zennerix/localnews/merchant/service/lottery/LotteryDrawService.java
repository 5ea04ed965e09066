package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCalculateDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;

import org.springframework.scheduling.annotation.Async;

/**
 * 抽奖活动开奖相关接口服务
 */
public interface LotteryDrawService {
    /**
     * 抽奖活动开奖 异步方法
     * @param context 数据上下文
     */
    @Async
    void execAsyncDraw(LotteryJoinContext context);


    /**
     * 获取抽奖开奖详情
     * @param param 参数
     * @return result 结果
     */
    LotteryPhaseCalculateDTO get(LotteryPhaseDetailParam param);
}
