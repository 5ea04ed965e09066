/*
 * A serializable row that links one lotteryId to one areaCode, with accessors, equals and hashCode
 * generated by Lombok @Data.
 */
package com.zennerix.localnews.merchant.entity.lottery;

import java.io.Serializable;

import lombok.Data;

/**
 * 抽奖投放区域表
 */
@Data
public class LotteryAreaEntity implements Serializable {
    private Long id;

    private String areaCode;

    private Long lotteryId;

    private static final long serialVersionUID = 1L;
}
