/*
 * Handles joins whose source is VIRTUAL. It tags saved participants as virtual and applies the
 * phase's virtual-user rules before the shared flow saves anything. It also posts an extra show
 * event ahead of the shared post-join steps. Its preCheck refuses the join when the phase
 * disallows virtual users, or when the seats left must be kept for real users.
 */
package com.zennerix.localnews.merchant.service.lottery.strategy.impl;

import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryShowEvent;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 马甲用户参与活动策略类
 */
@Slf4j
@Component
public class VirtualUserJoinStrategy extends AbstractJoinStrategy {

    @Override
    void fillParticipator(LotteryParticipatorEntity entity) {
        // The VIRTUAL source keeps this code out of the join-code cache in saveParticipator. The
        // user type separates these rows from the ACTURAL ones counted in preCheck.
        entity.setSource(LotteryJoinSourceEnum.VIRTUAL.getCode());
        entity.setUserType(LotteryUserTypeEnum.VIRTURAL.getCode());
    }

    /**
     * 是否匹配马甲用户参与策略
     *
     * @param context 上下文参数
     * @return 是否匹配
     */
    @Override
    public boolean match(LotteryJoinContext context) {
        // Matches on the context's join source alone. Phase info is not consulted.
        return LotteryJoinSourceEnum.VIRTUAL.equals(context.getJoinSource());
    }

    /**
     * 马甲号参与前检查
     * 1. 活动是否允许马甲号参与
     * 2. 剩余名额是否需要保留给真实用户
     *
     * @param context 参与参数
     * @return 检查结果
     */
    @Override
    LotteryJoinResultDTO preCheck(LotteryJoinContext context) {
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // When skipTriggerDraw is set, the base check already returns before preCheck is reached.
        if (Boolean.TRUE.equals(context.getSkipTriggerDraw())) {
            return super.preCheck(context);
        }
        //1. 判断活动是否允许马甲号用户参与
        if (Objects.equals(phaseInfo.getVirtualFlag(), 0)) {
            // Reached only when virtualFlag is exactly 0. A null or any other value lets virtual
            // users join.
            log.info("活动[{}]不允许马甲号参与", phaseInfo.getPhaseId());
            return LotteryJoinResultDTO.builder()
                    .success(false)
                    .build();
        }
        // skipActualLimit keeps the virtualFlag check but drops the real-user reservation.
        if (Boolean.TRUE.equals(context.getSkipActualLimit())) {
            return super.preCheck(context);
        }
        //2. 判断用户参与时候需要保证必须有一定的真实用户参与。
        // A. 判断活动是否要求保障真实用户参与
        if (Objects.equals(phaseInfo.getActualFlag(), 1)) {
            // B. 判断真实用户
            int num = phaseInfo.getTargetNum() - phaseInfo.getCurrentNum();
            // Seats left are computed from the database count loaded into phaseInfo, not from the
            // cache counter. The reservation is considered only once the seats left fall to the
            // configured real-user minimum or below.
            boolean actualCondition = num <= activityProperties.getMinimumActual();
            if (actualCondition) {
                // C. 获取真实用户参与数
                int actualNum = getLotteryParticipatorService().countUserType(phaseInfo.getPhaseId(), LotteryUserTypeEnum.ACTURAL);
                // Example with a minimum of 5, target 100 and current 97, so 3 seats are left.
                // With 1 real participant, 3 <= 4 and the virtual join is refused. With 3 real
                // participants, 3 <= 2 is false and the join proceeds.
                if (num <= (activityProperties.getMinimumActual() - actualNum)) {
                    log.info("活动[{}]剩余参与人数必须保障最低真实用户参与，马甲号参与失败.总共人数：{},当前参与人数：{}，真实用户参与人数：{}",
                            phaseInfo.getPhaseId(), phaseInfo.getTargetNum(), phaseInfo.getCurrentNum(), actualNum);
                    return LotteryJoinResultDTO.builder()
                            .success(false)
                            .build();
                }
            }
        }
        return super.preCheck(context);
    }

    @Override
    LotteryJoinResultDTO afterExecute(LotteryJoinContext context) {
        // Posts a show event for the phase, then runs the shared post-join steps, which post the
        // join event as well.
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        lotteryStatisticsService.post(new LotteryShowEvent(phaseInfo.getLotteryId(), phaseInfo.getPhaseId()));
        return super.afterExecute(context);
    }

}
