/*
 * Carries the data for a lottery-win pop-up: the activity's title and image, plus IDs linking the
 * win record, its phase and the lottery entered.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "中奖弹窗相关信息")
public class LotteryWinnerDialogDTO {
    @ApiModelProperty("活动标题")
    private String title;
    @ApiModelProperty("活动图片")
    private String img;
    @ApiModelProperty("中奖记录ID")
    private Long winnerRecordId;
    @ApiModelProperty("中奖活动期数ID")
    private Long phaseId;
    @ApiModelProperty("参与活动的ID")
    private Long lotteryId;
}
