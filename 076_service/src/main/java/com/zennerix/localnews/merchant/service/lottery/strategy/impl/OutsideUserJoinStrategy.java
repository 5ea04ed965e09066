/*
 * Join strategy for web users in the same AbstractJoinStrategy flow. It matches an explicit
 * OUTSIDE source, or the WEB platform when no source is given. It limits joins by the cached join
 * count unless activityProperties switches the limit off, and after every join it consumes one
 * global join time.
 */
package com.zennerix.localnews.merchant.service.lottery.strategy.impl;

import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinResultEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;

import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 站外（网页）用户参与活动策略类：每个用户每天一次免费参与，可配置为不限次数
 */
@Component
public class OutsideUserJoinStrategy extends AbstractJoinStrategy {

    @Override
    void fillParticipator(LotteryParticipatorEntity entity) {
        entity.setSource(LotteryJoinSourceEnum.OUTSIDE.getCode());
        entity.setUserType(LotteryUserTypeEnum.ACTURAL.getCode());
    }

    /**
     * 指定站外参与，或未指定参与方式且请求来自网页
     */
    @Override
    public boolean match(LotteryJoinContext context) {
        if (null != context.getJoinSource()) {
            return LotteryJoinSourceEnum.OUTSIDE.equals(context.getJoinSource());
        }
        return Objects.equals(PlatformEnum.WEB.getCode(), context.getParam().getPlatform());
    }

    /**
     * 网页参与限制次数时，检查当天是否还有参与次数
     */
    @Override
    LotteryJoinResultDTO preCheck(LotteryJoinContext context) {
        // A null noLimitWebJoinTimes counts as limited, so the count is checked unless the flag is
        // explicitly true.
        if (!Boolean.TRUE.equals(activityProperties.getNoLimitWebJoinTimes())) {
            setJoinTimesInfo(context);
            if (context.getJoinTimesInfo().getJoinTimes() <= 0) {
                return LotteryJoinResultDTO.builder().success(false).joinResult(LotteryJoinResultEnum.TIMES_LIMIT.getCode()).build();
            }
        }
        return super.preCheck(context);
    }

    @Override
    LotteryJoinResultDTO afterExecute(LotteryJoinContext context) {
        // Called whether or not the limit is on. The base after-step's result is returned
        // unchanged.
        lotteryCacheManage.consumeGlobalJoinTimes(context.getParam().getUserId());
        return super.afterExecute(context);
    }
}
