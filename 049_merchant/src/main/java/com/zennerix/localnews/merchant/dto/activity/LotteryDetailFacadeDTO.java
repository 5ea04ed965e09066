/*
 * Carries the detail of a lottery prize for display: the activity and current phase ids, the phase
 * number, the prize image, its value and its title, with Lombok-generated accessors.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(value = "夺宝详情DTO")
@Data
public class LotteryDetailFacadeDTO {
    @ApiModelProperty(value = "活动ID")
    private Long lotteryId;
    @ApiModelProperty(value = "当前活动期数ID")
    private Long phaseId;
    @ApiModelProperty(value = "奖品头图")
    private String img;
    @ApiModelProperty(value = "活动期数")
    private Integer phaseNum;
    @ApiModelProperty(value = "活动价值金额")
    private BigDecimal price;
    @ApiModelProperty(value = "奖品名称")
    private String title;
}
