/*
 * Older split: draws totalNum-1 distinct random two-decimal cut points between 0.01 and total
 * minus 0.01, sorts them, and uses the gaps between consecutive points as amounts. The last gap
 * runs up to the total. Then it repeatedly caps each amount at twice the unrounded average,
 * carrying the excess into the next plan. Plan indexes start at 0 here.
 */
package com.zennerix.localnews.im.service.impl.redpacket.strategy;

import com.zennerix.localnews.im.bo.DistributePlan;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;
import com.zennerix.newidea.component.tools.RandomUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @description 微信翻倍红包算法
 */
@Service
@Deprecated
public class MaxDoubleAverStrategy2 extends AbstractDistributeArithmeticStrategy {

    private static final BigDecimal MAX_DOUBLE = BigDecimal.valueOf(2);

    @Override
    protected List<DistributePlan> doCreatePlan(BigDecimal totalAmt, BigDecimal totalNum, BigDecimal average) {

        // The cap uses the 8-decimal average without rounding to cents.
        BigDecimal maxAmt = average.multiply(MAX_DOUBLE);
        List<DistributePlan> plans = new ArrayList<>(totalNum.intValue());
        List<BigDecimal> index = new ArrayList<>(totalNum.intValue() - 1);
        for (int i = 0; i < totalNum.intValue() - 1; i++) {
            BigDecimal a;
            // Draws again until the value is not already in the list, so no two cut points match
            // and no zero gap arises from equal points.
            do {
                a = BigDecimal.valueOf(RandomUtils.randomDouble(2, MIX_AMT.doubleValue(), totalAmt.subtract(MIX_AMT).doubleValue()));
            } while (index.indexOf(a) >= 0);
            index.add(a);
        }
        Collections.sort(index);
        BigDecimal last = BigDecimal.ZERO;
        for (int i = 0; i <= index.size(); i++) {
            BigDecimal amt;
            if (i == index.size()) {
                amt = totalAmt.subtract(last);
            } else {
                amt = index.get(i).subtract(last);
                last = index.get(i);
            }
            plans.add(build(amt, i));
        }
        BigDecimal correction = BigDecimal.ZERO;
        // correction survives between passes, so excess cut from the last plan is added to the
        // first plan on the next pass. The loop ends after a full pass that leaves no carry.
        do {
            for (int i = 0; i < plans.size(); i++) {
                DistributePlan plan = plans.get(i);
                //将上一个的修正金额加到当前的
                if (correction.compareTo(BigDecimal.ZERO) > 0) {
                    plan.setRedPacketAmount(plan.getRedPacketAmount().add(correction));
                    correction = BigDecimal.ZERO;
                }
                //检查当前数额是否超限，超限则加到下一个
                if (plan.getRedPacketAmount().compareTo(maxAmt) > 0) {
                    correction = plan.getRedPacketAmount().subtract(maxAmt);
                    plan.setRedPacketAmount(maxAmt);
                }
            }
        } while (correction.compareTo(BigDecimal.ZERO) != 0);

        return plans;
    }

    @Override
    public RedPacketDistributeArithmeticTypeEn support() {
        return RedPacketDistributeArithmeticTypeEn.MAX_DOUBLE_AVER_2;
    }


}
