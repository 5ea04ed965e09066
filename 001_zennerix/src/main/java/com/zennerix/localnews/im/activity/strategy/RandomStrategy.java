/*
 * Splits a red packet plan's total into a list of amounts meant to lie between its minimum and
 * maximum, and is picked when the queue context asks for the RANDOM strategy. Amounts are built
 * around the midpoint as pairs that each sum to twice the midpoint. Any remainder is then spread
 * over the list, gathered into one extra amount, or appended as it is.
 */
package com.zennerix.localnews.im.activity.strategy;

import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.enums.RedpacketQueueStrategyEnum;
import com.zennerix.newidea.component.annotations.StrategyBean;
import com.zennerix.newidea.component.strategy.IReturnedStrategy;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 随机策略
 */
@StrategyBean(group = "RAD_PACKET_QUEUE")
public class RandomStrategy implements IReturnedStrategy<List<Integer>, RedpacketQueueContext> {
    private static final Logger log = LoggerFactory.getLogger(RandomStrategy.class);

    @Override
    public List<Integer> execute(RedpacketQueueContext redpacketQueueContext) {
        RedpacketPlanDetailEntity detailEntity = redpacketQueueContext.getDetailEntity();
        return createRandomQueue(detailEntity.getTotalGrain(), detailEntity.getMinNum(), detailEntity.getMaxNum());
    }

    @Override
    public boolean match(RedpacketQueueContext param) {
        return RedpacketQueueStrategyEnum.RANDOM.equals(param.getStrategy());
    }

    /**
     * Example: total 110, min 10, max 30 gives mid 20 and num 5. Two pairs use 80 and one extra 20
     * leaves 10. Headroom to max is 50, so the 10 is added one unit at a time and the list still
     * sums to 110.
     */
    private List<Integer> createRandomQueue(int total, int min, int max) {
        int mid = (min + max) / 2;
        int num = total / mid;
        //如果总数除以中间值的商为1，则直接返回总数
        if (num == 1) {
            log.warn("总数只够创建一个随机值，返回总数。总数为：{},最大值：{},最小值：{}", total, max, min);
            return Lists.newArrayList(total);
        }
        List<Integer> result = Lists.newArrayList();

        int last = total;
        for (int i = 0; i < num / 2; i++) {
            // scope bounds the random offset, and it shrinks to a third of max - mid when that gap
            // exceeds min. Each pair mid+r and mid-r sums to 2*mid, which is why last drops by
            // exactly that much.
            int scope = max - mid;
            if ((max - mid) > min) {
                scope = (max - mid) / 3;
            }
            int random = RandomUtils.nextInt(0, scope);
            result.add(mid + random);
            result.add(mid - random);
            last = last - (mid * 2);
        }
        // After the pairs, last is below 2*mid, so at most one whole mid is added here and last
        // then ends below mid.
        if (last != 0) {
            int lastNum = last / mid;
            if (lastNum > 0) {
                for (int i = 0; i < lastNum; i++) {
                    result.add(mid);
                    last = last - mid;
                }
            }

            // fillNum is the total headroom up to max, and extractNum is the total surplus above
            // min, across the current amounts.
            int fillNum = result.stream().mapToInt(item -> max - item).sum();
            int extractNum = result.stream().mapToInt(item -> item - min).sum();
            if (last <= fillNum) {
                //小于等于填补值，执行填补策略
                while (last > 0) {
                    // Round-robin passes add 1 to each amount still below max, so the remainder
                    // spreads evenly and the sum ends equal to total.
                    for (int i = 0; i < result.size(); i++) {
                        if (last > 0 && result.get(i) < max) {
                            result.set(i, result.get(i) + 1);
                            last--;
                        }
                    }
                }
            } else if ((extractNum + last) >= min) {
                //从已有值中回收，与剩余值组成最后一个值
                int finalItem = last;
                // Each unit taken from an amount strictly between min and max moves to finalItem,
                // so the sum is unchanged, and last caps how many units may move. Borrowing stops
                // once finalItem reaches min. Example: min 10, max 12, total 32 with pair 11 and
                // 11 leaves 10, which already meets min, so 10 is appended as it is.
                while (last > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        if (finalItem >= min) {
                            last = 0;
                            break;
                        }
                        if (last > 0 && result.get(i) < max && result.get(i) > min) {
                            result.set(i, result.get(i) - 1);
                            last--;
                            finalItem++;
                        }
                    }
                }
                result.add(finalItem);
            } else {
                log.warn("出现无法满足限定条件的情况，总数：{}，最小值:{}，最大值：{},剩余值：{}",total,min,max,last);
                // This last amount is below min, so the list breaks the limits but still sums to
                // total.
                result.add(last);
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("total:{},min:{},max:{},result:{}", total, min, max, result);
        }
        return result;
    }
}
