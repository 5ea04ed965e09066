/*
 * Holds one phase of a lottery: its awardId, phaseNum, status, targetNum and currentNum, plus a
 * lastPhaseId. All fields are wrappers left null until set, so null-check targetNum and currentNum
 * before comparing them.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 抽奖期相关的表
 */
@Data
public class LotteryPhaseEntity implements Serializable {
    private Long id;

    private Long lotteryId;

    private Long awardId;

    private Integer phaseNum;

    private Long lastPhaseId;

    private Date createTime;

    private Integer status;

    private Integer targetNum;

    private Integer currentNum;

    private static final long serialVersionUID = 1L;
}
