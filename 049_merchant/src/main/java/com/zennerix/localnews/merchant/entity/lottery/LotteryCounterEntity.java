/*
 * Records the show, join and funs counts for one lotteryId and phaseId, stamped with a createTime.
 * Integer wrappers start as null rather than zero.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 抽奖访问量与参与量表
 */
@Data
public class LotteryCounterEntity implements Serializable {
    private Long id;

    private Long lotteryId;

    private Long phaseId;

    private Integer showNum;

    private Integer joinNum;

    private Integer funsNum;

    private Date createTime;

    private static final long serialVersionUID = 1L;

}
