package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

import java.util.Date;

/**
 * 抽奖活动push推送接口
 */
public interface LotteryPushService {
    /**
     * 开奖推送
     * @param lotteryId 抽奖活动ID
     * @param phaseId 抽奖期ID
     */
    void lotteryDraw(Long lotteryId, String phaseId);

    /**
     * 抽奖活动创建
     * @param merchantId 商家ID
     * @param lotteryId 抽奖活动ID
     * @param beginTime 开始时间
     */
    void createLottery(Long merchantId, Long lotteryId, Date beginTime);

    /**
     * 抽奖活动期创建
     * @param lotteryId 抽奖活动Id
     * @param phase 期数
     * @param phaseId 期ID
     * @param merchantId 商家ID
     */
    void startPhase(Long lotteryId, Integer phase, Long phaseId, Long merchantId);

    /**
     * 抽奖期完结通知
     * @param lotteryId 抽奖活动ID
     * @param phaseId 期ID
     * @param joinCount 数量
     */
    void finishPhase(Long lotteryId, Long phaseId, Integer joinCount);

    /**
     * 抽奖活动兑奖成功提示
     * @param prizeNum 兑奖码
     */
    void checkSuccess(Long prizeNum, Long phaseId, Integer userId);


    /**
     * 微信公众号模板消息 推送 参与者收到的开奖模板消息
     * @param merchant 开奖商家信息
     * @param context 数据上下文
     * @param openId 用户openId
     * @param userId 用户ID
     * @param lotteryId 抽奖活动ID
     */
    void lotteryDrawOfficeAccountMsg(MerchantInfo merchant, LotteryJoinContext context, String openId, Long userId, String lotteryId);

}
