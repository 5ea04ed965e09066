/*
 * Shared front end for red packet split strategies. createPlan rejects null input, handles a
 * single packet and the all-minimum split itself, and passes everything else to the subclass's
 * doCreatePlan. The subclass receives the total and count as BigDecimal plus an 8-decimal average.
 */
package com.zennerix.localnews.im.service.impl.redpacket.strategy;

import com.zennerix.localnews.im.bo.DistributePlan;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDistributeArithmeticStrategy implements DistributeArithmeticStrategy {
    protected Logger log = LoggerFactory.getLogger(getClass());

    /**
     * MIX_AMT is the minimum in yuan (0.01). MIX_AMT_INT is the same minimum counted in cents (1).
     */
    protected static final BigDecimal MIX_AMT = BigDecimal.valueOf(0.01D);
    protected static final BigDecimal MIX_AMT_INT = BigDecimal.valueOf(1L);
    protected static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100);


    @Override
    public List<DistributePlan> createPlan(BigDecimal totalAmt, Integer totalNum) {
        if (Objects.isNull(totalAmt) || Objects.isNull(totalNum)) {
            log.warn("创建领取计划失败！，请求参数: totalAmt:[{}], totalNum: [{}]", totalAmt, totalNum);
            return Lists.newArrayList();
        }
        BigDecimal totalNumD = BigDecimal.valueOf(totalNum);
        // A single packet takes the whole amount unchanged, at index 1.
        if(totalNum == 1) {
            List<DistributePlan> plans = new ArrayList<>(totalNum);
            plans.add(build(totalAmt, 1));
            return plans;
        }
        // Works in cents: the quotient is the whole cents per packet and the remainder is what is
        // left over. For 0.05 over 5, 5/5 = 1 remainder 0, so every packet gets 0.01. For 0.03
        // over 5 the quotient is 0 and an empty list is returned. A totalNum of 0 throws
        // ArithmeticException here.
        BigDecimal[] results = totalAmt.multiply(ONE_HUNDRED).divideAndRemainder(totalNumD);
        if (results.length > 1) {
            BigDecimal res = results[0];
            if (res.compareTo(BigDecimal.ONE) < 0) {
                log.warn("总金额: [{}]，个数: [{}]，计算后低于最低金额0.01，无法生成计划", totalAmt, totalNum);
                return Lists.newArrayList();
            }
            BigDecimal remainder = results[1];
            if ((remainder.compareTo(BigDecimal.ZERO) == 0) && (res.compareTo(BigDecimal.ONE) == 0)) {
                List<DistributePlan> plans = new ArrayList<>(totalNum);
                for (int i = 1; i <= totalNum; i++) {
                    plans.add(build(MIX_AMT, i));
                }
                return plans;
            }
        }
        // The 8-decimal average only feeds the subclass, which decides how to round or cap with
        // it.
        BigDecimal average = totalAmt.divide(totalNumD, 8, RoundingMode.HALF_DOWN);

        return doCreatePlan(totalAmt, totalNumD, average);
    }

    protected abstract List<DistributePlan> doCreatePlan(BigDecimal totalAmt, BigDecimal totalNum, BigDecimal average);

    protected DistributePlan build(BigDecimal redPacketAmount, Integer index) {
        return DistributePlan.builder().redPacketAmount(redPacketAmount)
                .index(index)
                .build();
    }
}
