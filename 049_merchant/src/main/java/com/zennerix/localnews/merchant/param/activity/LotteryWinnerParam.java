/*
 * Parameters for a winner sharing a claimed prize. They name the winning record and the lottery
 * phase alongside LotteryBaseParam's fields.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 领奖炫耀一下的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "领奖炫耀一下的参数")
public class LotteryWinnerParam extends LotteryBaseParam {

    @ApiModelProperty("中奖记录ID")
    private Long winnerRecordId;

    @ApiModelProperty("活动期数ID")
    private Long phaseId;
}
