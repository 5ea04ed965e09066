/*
 * Query parameter naming the one lottery phase whose details are requested. It adds only a phase
 * ID to the fields of LotteryBaseParam.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 活动期数详情查询参数
 */
@Data
@ApiModel(description = "活动期数详情查询参数")
public class LotteryPhaseDetailParam extends LotteryBaseParam {

    @ApiModelProperty("活动期数ID")
    private Long phaseId;
}
