/*
 * Holds two platform reward amounts as BigDecimal, which keeps decimal money values exact, unlike
 * double; either may be null when unset.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 平台奖励金
 */
@Data
@ApiModel(description = "平台奖励金")
public class PlatformRewardCashDTO {

    @ApiModelProperty("分享奖励金")
    private BigDecimal shareHotPostCash;

    @ApiModelProperty("爆料奖励")
    private BigDecimal postReward;

}
