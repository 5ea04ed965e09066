/*
 * Splits a red packet randomly in whole cents with each packet capped at twice the average. Every
 * packet except the last draws a random cent amount bounded by the cap, while keeping one cent for
 * each packet still to come. The last packet takes the rest, up to the cap. Any excess is then
 * poured into packets starting from the first, each filled up to the cap. Amounts go back to yuan
 * with two decimals.
 */
package com.zennerix.localnews.im.service.impl.redpacket.strategy;

import com.zennerix.localnews.im.bo.DistributePlan;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;
import com.zennerix.newidea.component.tools.RandomUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @description 微信翻倍红包算法
 * 1. 假设剩余平均值为R, ras = (R/n)*2
 * 2. 取随机值m, 当m>ras时, m=ras, 否则,取m=random
 * 3. 最后一个红包,当计算的金额大于 ras时，金额=ras，
 * 多余金额从第一个红包开始依次补入，每个红包不超过ras
 */
@Service
public class MaxDoubleAverStrategy extends AbstractDistributeArithmeticStrategy {

    private static final BigDecimal MAX_DOUBLE = BigDecimal.valueOf(2);

    /**
     * The cap truncates the average to cents before doubling. For 1.00 over 3 packets, 0.33333333
     * becomes 0.33, giving a maxAmt of 66 cents.
     */
    @Override
    protected List<DistributePlan> doCreatePlan(BigDecimal totalAmt, BigDecimal totalNum, BigDecimal average) {
        //切为分
        totalAmt = totalAmt.multiply(ONE_HUNDRED);
        //当前计划的最大金额限制
        BigDecimal maxAmt = average.setScale(2, RoundingMode.DOWN).multiply(MAX_DOUBLE).multiply(ONE_HUNDRED);
        //最小金额
        BigDecimal mix = MIX_AMT_INT;
        //领取计划
        List<DistributePlan> plans = new ArrayList<>(totalNum.intValue());
        //最后一个红包超过限额的金额
        BigDecimal lastOverAmt = BigDecimal.ZERO;
        //剩余的金额
        BigDecimal rest = totalAmt;
        for (int i = 1; i <= totalNum.intValue(); i++) {
            //剩余的个数
            BigDecimal restNum = totalNum.subtract(BigDecimal.valueOf(i));
            BigDecimal amt;
            //当前的最后一个
            if (i == totalNum.intValue()) {
                //直接分配剩余的所有
                amt = rest;
                // If the last packet's remainder exceeds the cap, it is cut to the cap and the
                // excess is kept in lastOverAmt for redistribution.
                if (amt.compareTo(maxAmt) > 0) {
                    lastOverAmt = amt.subtract(maxAmt);
                    amt = maxAmt;
                }
            } else {
                //上限
                BigDecimal end = rest.subtract(restNum.multiply(mix));
                // The upper bound leaves 1 cent for each remaining packet and is then held to the
                // cap. With rest 100 and 2 packets left, end is 98, which becomes 66.
                if(end.compareTo(maxAmt)>0) {
                    end = maxAmt;
                }
                amt = BigDecimal.valueOf(RandomUtils.nextInt(mix.intValue(), end.intValue()));
                if (amt.compareTo(maxAmt) > 0) {
                    amt = maxAmt;
                }
            }
            //剩余的金额
            rest = rest.subtract(amt);

            // The remaining total was reduced in cents just above, before the amount is converted
            // to yuan for the plan.
            amt = amt.divide(ONE_HUNDRED, 2, RoundingMode.HALF_DOWN);
            plans.add(build(amt, i));
        }

        //逐个分配剩余的超过限额的金额
        int i = 0;
        // The excess goes from the first plan onward. For example, with 14 cents over and a cap of
        // 66, a first plan of 60 cents becomes 66 and the remaining 8 cents moves to the second.
        while (lastOverAmt.compareTo(BigDecimal.ZERO) > 0) {
            DistributePlan plan = plans.get(i);
            // Plan amounts are stored in yuan, so they are converted back to cents before adding
            // the excess.
            BigDecimal amt = plan.getRedPacketAmount().multiply(ONE_HUNDRED).add(lastOverAmt);
            if (amt.compareTo(maxAmt) > 0) {
                plan.setRedPacketAmount(maxAmt.divide(ONE_HUNDRED, 2, RoundingMode.HALF_DOWN));
                lastOverAmt = amt.subtract(maxAmt);
            } else {
                plan.setRedPacketAmount(amt.divide(ONE_HUNDRED, 2, RoundingMode.HALF_DOWN));
                lastOverAmt = BigDecimal.ZERO;
            }
            i++;
        }

        return plans;
    }

    @Override
    public RedPacketDistributeArithmeticTypeEn support() {
        return RedPacketDistributeArithmeticTypeEn.MAX_DOUBLE_AVER;
    }


}
