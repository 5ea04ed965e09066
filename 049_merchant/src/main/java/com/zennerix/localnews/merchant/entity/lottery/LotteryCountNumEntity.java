/*
 * Carries only the three counts, with none of the ids or times that LotteryCounterEntity adds.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import lombok.Data;

/**
 * 抽奖相关的实体
 */
@Data
public class LotteryCountNumEntity {
    private Integer showNum;
    private Integer joinNum;
    private Integer funsNum;

}
