/*
 * Query parameter naming the lottery phase whose poster details are requested. It extends
 * LotteryBaseParam with a phase ID.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 活动期数海报查询参数
 */
@Data
@ApiModel(description = "活动期数海报查询参数")
public class LotteryPhasePosterDetailParam extends LotteryBaseParam {
    private static final long serialVersionUID = 148153007048255282L;

    @ApiModelProperty("活动期数ID")
    private Long phaseId;

}
