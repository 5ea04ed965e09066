/*
 * Join strategy for in-app users, plugged into AbstractJoinStrategy's flow through match,
 * preCheck, fillParticipator and afterExecute. preCheck loads the user's remaining join times into
 * the context; for joins that are not free and cost gold, it compares the cost with the usable
 * gold reported by the account service. afterExecute reads the same context entry to decide
 * between spending a free join time and deducting gold, so it relies on preCheck having run on
 * that context.
 */
package com.zennerix.localnews.merchant.service.lottery.strategy.impl;

import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinStateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.facade.UserAccountFeignService;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinResultEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.param.AccountGoldParam;

import java.util.Objects;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 站内（APP）用户参与活动策略类：每期的参与次数受限，新用户当天有免费次数，其余每次消耗小红花
 */
@Slf4j
@Component
public class AppUserJoinStrategy extends AbstractJoinStrategy {

    @Resource
    private UserAccountFeignService userAccountFeignService;

    @Override
    void fillParticipator(LotteryParticipatorEntity entity) {
        entity.setSource(LotteryJoinSourceEnum.APP.getCode());
        entity.setUserType(LotteryUserTypeEnum.ACTURAL.getCode());
    }

    /**
     * 指定站内参与，或未指定参与方式且请求不是来自网页
     */
    @Override
    public boolean match(LotteryJoinContext context) {
        // An explicit source decides on its own; for example, source OUTSIDE on an app request
        // does not match here. Without a source, any platform other than WEB matches, including a
        // null platform.
        if (null != context.getJoinSource()) {
            return LotteryJoinSourceEnum.APP.equals(context.getJoinSource());
        }
        return !Objects.equals(PlatformEnum.WEB.getCode(), context.getParam().getPlatform());
    }

    /**
     * 站内参与前检查
     * 1. 本期剩余参与次数
     * 2. 不是免费参与时，小红花是否足够
     */
    @Override
    LotteryJoinResultDTO preCheck(LotteryJoinContext context) {
        setJoinTimesInfo(context);
        LotteryJoinStateDTO joinTimesInfo = context.getJoinTimesInfo();
        // Zero or negative remaining times stop the join before any gold lookup.
        if (joinTimesInfo.getJoinTimes() <= 0) {
            return LotteryJoinResultDTO.builder().success(false).joinResult(LotteryJoinResultEnum.TIMES_LIMIT.getCode()).build();
        }
        int expendGold = getExpendGold(context.getPhaseInfo());
        // A null free flag counts as not free. A null balance counts as lacking gold; for example,
        // cost 10 with balance 8 returns GOLD_LACK.
        if (!Boolean.TRUE.equals(joinTimesInfo.getFree()) && expendGold > 0) {
            Integer usableGold = userAccountFeignService.getUserUsableGold(context.getParam().getUserId()).getBody();
            if (null == usableGold || usableGold < expendGold) {
                log.info("用户[{}]小红花不足，参与活动[{}]需要：{}，可用：{}", context.getParam().getUserId(),
                        context.getPhaseInfo().getPhaseId(), expendGold, usableGold);
                return LotteryJoinResultDTO.builder().success(false).joinResult(LotteryJoinResultEnum.GOLD_LACK.getCode()).build();
            }
        }
        // The base class's common checks run only after the app-specific ones pass.
        return super.preCheck(context);
    }

    /**
     * 参与成功后扣除免费次数或小红花，未关注赞助商家时提示关注
     */
    @Override
    LotteryJoinResultDTO afterExecute(LotteryJoinContext context) {
        Long userId = context.getParam().getUserId();
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        int expendGold = getExpendGold(phaseInfo);
        // A free join spends one free time from the cache and no gold. Otherwise, a positive cost
        // is posted as a negative amount with the phase id; for example, cost 10 posts -10.
        if (Boolean.TRUE.equals(context.getJoinTimesInfo().getFree())) {
            lotteryCacheManage.consumeFreeJoinTime(userId);
        } else if (expendGold > 0) {
            AccountGoldParam goldParam = new AccountGoldParam(userId, "USABLE_GOLD", false, -expendGold,
                    phaseInfo.getPhaseId(), "OTHER");
            goldParam.setContent("参与夺宝：" + phaseInfo.getLotteryTitle());
            userAccountFeignService.addGold(goldParam);
        }
        // The base after-step runs, but its result is discarded; the method returns checkFollow's
        // result instead.
        super.afterExecute(context);
        return checkFollow(context);
    }

    private int getExpendGold(LotteryPhaseCoreInfoDTO phaseInfo) {
        // A null cost counts as zero, so such a phase never triggers a gold check or a deduction.
        return null == phaseInfo.getExpendGold() ? 0 : phaseInfo.getExpendGold();
    }
}
