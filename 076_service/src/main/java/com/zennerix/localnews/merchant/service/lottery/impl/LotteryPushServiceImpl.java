/*
 * Implements the lottery push hooks. Five lifecycle hooks only write to the log and touch no
 * collaborator, so callers never see them fail for lack of a channel. lotteryDrawOfficeAccountMsg
 * is the one path that leaves the service. It reads the user's codes for the context's phase from
 * the lottery cache and passes them, comma-joined, to the message-push integration as the template
 * content.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.integration.integration.MsgPushIntegrationService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPushService;
import com.zennerix.localnews.merchant.service.lottery.cache.LotteryCacheManage;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 抽奖活动推送：开奖公众号模板消息走消息推送服务；其余节点在商家部分没有推送通道，记录日志
 */
@Service
public class LotteryPushServiceImpl implements LotteryPushService {

    private static final Logger log = LoggerFactory.getLogger(LotteryPushServiceImpl.class);

    private final MsgPushIntegrationService msgPushIntegrationService;

    private final LotteryCacheManage lotteryCacheManage;

    public LotteryPushServiceImpl(MsgPushIntegrationService msgPushIntegrationService, LotteryCacheManage lotteryCacheManage) {
        this.msgPushIntegrationService = msgPushIntegrationService;
        this.lotteryCacheManage = lotteryCacheManage;
    }

    @Override
    public void lotteryDraw(Long lotteryId, String phaseId) {
        log.info("开奖通知：{}，{}", lotteryId, phaseId);
    }

    @Override
    public void createLottery(Long merchantId, Long lotteryId, Date beginTime) {
        log.info("商家[{}]赞助的抽奖活动[{}]已创建，开始时间：{}", merchantId, lotteryId, beginTime);
    }

    @Override
    public void startPhase(Long lotteryId, Integer phase, Long phaseId, Long merchantId) {
        log.info("抽奖活动[{}]第{}期[{}]开始，商家：{}", lotteryId, phase, phaseId, merchantId);
    }

    @Override
    public void finishPhase(Long lotteryId, Long phaseId, Integer joinCount) {
        log.info("抽奖活动[{}]期[{}]完结，参与人数：{}", lotteryId, phaseId, joinCount);
    }

    @Override
    public void checkSuccess(Long prizeNum, Long phaseId, Integer userId) {
        log.info("兑奖成功，兑奖码：{}，期：{}，用户：{}", prizeNum, phaseId, userId);
    }

    @Override
    public void lotteryDrawOfficeAccountMsg(MerchantInfo merchant, LotteryJoinContext context, String openId, Long userId, String lotteryId) {
        // 开奖调用方传入的是活动标题与地区名称；模板里的号码是该用户本期的参与码
        Long phaseId = context.getPhaseInfo().getPhaseId();
        // Only one phase is requested, and a missing map entry falls back to an empty list. A user
        // with no codes therefore sends an empty string, while codes "12" and "34" become "12,34".
        List<String> codes = lotteryCacheManage.getMyCodes(Collections.singletonList(phaseId), userId)
                .getOrDefault(phaseId, Collections.emptyList());
        msgPushIntegrationService.doOfficialAccountPush(userId, openId, String.join(",", codes), null);
    }
}
