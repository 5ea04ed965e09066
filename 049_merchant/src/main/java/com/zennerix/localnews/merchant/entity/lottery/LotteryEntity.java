/*
 * Serializable Lombok row of a lottery. It holds its title, target number, join limits (maxType,
 * maxTimes), expendGold, share poster and order. It also holds start time, the current phase id
 * and number, status, enable and delete flags, award id, area code, virtual and actual flags, and
 * audit fields.
 */
package com.zennerix.localnews.merchant.entity.lottery;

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
public class LotteryEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private Integer targetNum;
    private Integer maxType;
    private Integer maxTimes;
    private Integer expendGold;
    private String sharePoster;
    private Integer order;


    /**
     * The row carries both id and a separate lotteryId, so use the one the query expects.
     */
    private Long id;

    private Date startTime;

    private Long currentPhaseId;

    private Integer status;

    private Integer enable;

    private Date modifyTime;

    private Integer deleteFlag;

    private Integer currentPhaseNum;

    /**
     * An Integer here, while LotteryOverviewDTO exposes globalFlag as a Boolean.
     */
    private Integer globalFlag;

    private Long awardId;

    private Long lotteryId;

    private Long deleteUserId;

    private Date deleteTime;

    private Long creator;

    private Date createTime;

    /**
     * A single area code string, whereas LotteryOverviewDTO carries a list of AreaInfoDTO.
     */
    private String areaCode;

    private Integer virtualFlag;

    private Integer actualFlag;

}
