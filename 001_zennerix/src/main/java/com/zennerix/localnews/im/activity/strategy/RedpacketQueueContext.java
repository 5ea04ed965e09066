/*
 * Carries the plan detail and the requested queue strategy for a red packet queue strategy: match
 * compares the strategy and execute reads the detail.
 */
package com.zennerix.localnews.im.activity.strategy;

import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.enums.RedpacketQueueStrategyEnum;

import lombok.Builder;
import lombok.Data;

/**
 * 红包排队策略上下文
 */
@Data
@Builder
public class RedpacketQueueContext {
    private RedpacketPlanDetailEntity detailEntity;
    private RedpacketQueueStrategyEnum strategy;
}
