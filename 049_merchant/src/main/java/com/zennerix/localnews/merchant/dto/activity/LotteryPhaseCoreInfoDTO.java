/*
 * Mutable holder of a lottery phase's core data: target and current counts, owning merchant, gold
 * cost, status, previous phase, max settings, prize flags and welfare references, exposed through
 * Lombok getters and setters.
 */
package com.zennerix.localnews.merchant.dto.activity;

import lombok.Data;

@Data
public class LotteryPhaseCoreInfoDTO {

    /**
     * Every field is a boxed type, so any of them may be null when unset; unbox with care.
     */
    private Integer targetNum;
    private Integer currentNum;
    private Long merchantId;
    private Long merchantUserId;
    @Deprecated
    private Long couponId;

    private Integer expendGold;
    private Integer status;
    private Long lastPhaseId;
    private Integer maxType;
    private Integer maxTimes;

    private Long phaseId;

    /**
     * 活动ID
     */
    private Long lotteryId;

    /**
     * 活动标题
     */
    private String lotteryTitle;

    private Long awardId;

    /**
     * 实物奖品
     */
    private Integer actualFlag;

    /**
     * 虚物奖品
     */
    private Integer virtualFlag;

    /**
     * 期号
     */
    private Integer phaseNum;

    private Integer welfareType;

    private String welfareId;
}
