/*
 * Lombok holder of one phase's ids, title, number, status and the targetNum/currentNum counters.
 * Equality compares all eight fields, so two copies of a phase differ once any counter or
 * timestamp differs.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.Date;

/**
 * Common fields of one lottery phase shown in lists and details
 */
@Data
@ApiModel(description = "Common fields of one lottery phase shown in lists and details")
@EqualsAndHashCode
public class LotteryPhaseBaseInfoDTO {
    private Long phaseId;
    private Long lotteryId;
    private String title;
    private Integer phaseNum;
    private Integer status;
    private Integer targetNum;
    private Integer currentNum;
    private Date createTime;
}
