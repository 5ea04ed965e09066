/*
 * Carries lottery details for API responses: the activity id, the current phase id and number, and
 * the prize title, on top of the fields inherited from TopShowcaseDTO.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only these four fields, not inherited ones.
 */
@ApiModel(value = "夺宝详情DTO")
@Data
public class LotteryDetailFacadeDTO extends TopShowcaseDTO {
    @ApiModelProperty("活动ID")
    private Long lotteryId;
    @ApiModelProperty("当前活动期数ID")
    private Long phaseId;
    @ApiModelProperty("活动期数")
    private Integer phaseNum;
    @ApiModelProperty("奖品名称")
    private String title;
}
