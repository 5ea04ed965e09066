/*
 * Serializable Lombok input for a join-times check. It holds user and phase ids, num, the maxType
 * and maxTimes limits, the user's creation time, seconds and platform.
 */
package com.zennerix.localnews.merchant.param.activity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LotteryCheckJoinTimesParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Long phaseId;

    private Integer num;

    private Integer maxType;

    private Integer maxTimes;

    private Date userCreateTime;

    /**
     * A String rather than a number, so it must be parsed before any arithmetic.
     */
    private String seconds;

    private Integer platform;

}
