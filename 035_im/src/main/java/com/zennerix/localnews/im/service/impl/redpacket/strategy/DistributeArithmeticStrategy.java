/*
 * Contract for red packet split algorithms: createPlan turns a total and a count into per-packet
 * amounts, and support names the algorithm type.
 */
package com.zennerix.localnews.im.service.impl.redpacket.strategy;

import com.zennerix.localnews.im.bo.DistributePlan;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;

import java.math.BigDecimal;
import java.util.List;

/**
 * 红包分配算法接口
 */
public interface DistributeArithmeticStrategy {

    /**
     * 创建一个领取计划
     *
     * @param totalAmt 总额
     * @param totalNum 个数
     * @return 领取计划
     */
    List<DistributePlan> createPlan(BigDecimal totalAmt, Integer totalNum);

    /**
     * Identifies which distribution type this implementation answers for.
     */
    RedPacketDistributeArithmeticTypeEn support();
}
