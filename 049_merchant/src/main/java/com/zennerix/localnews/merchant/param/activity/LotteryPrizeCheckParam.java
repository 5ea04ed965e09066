/*
 * Parameters for redeeming a prize, naming the winning record and the prize being redeemed. The
 * class extends nothing and declares no validation constraints.
 */
package com.zennerix.localnews.merchant.param.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Package: com.zennerix.localnews.merchant.param.activity
 * @Description: 奖品核销参数
 */
@Data
@ApiModel(description = "奖品核销参数")
public class LotteryPrizeCheckParam {

    @ApiModelProperty("中奖纪录id")
    private Long winnerRecordId;

    @ApiModelProperty("核销奖品ID")
    private Long prizeId;
}
