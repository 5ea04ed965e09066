/*
 * Holds one winner row for merchant-side prize management. It joins the lottery and its current
 * phase number, the prize, the winning user's ID, phone, nickname and code, the win time, award
 * status and prize type. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.merchant.dto.activity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "中奖人员信息")
public class LotteryWinnerManageDTO {
    @ApiModelProperty("活动ID")
    private Long lotteryId;

    @ApiModelProperty("活动标题")
    private String lotteryTitle;

    @ApiModelProperty("中奖奖品ID")
    private Long prizeId;

    @ApiModelProperty("奖品ID")
    private Long awardId;

    @ApiModelProperty("奖品标题")
    private String awardTitle;

    @ApiModelProperty("活动当前期数")
    private Integer currentPhaseNum;

    @ApiModelProperty("中奖人员UID")
    private Long winnerUserId;

    @ApiModelProperty("中奖人员手机号码")
    private String winnerPhone;

    @ApiModelProperty("中奖人员昵称")
    private String winnerNickName;

    @ApiModelProperty("中奖人员券码")
    private String winnerCode;

    /**
     * Jackson writes this date as second-precision text in this pattern rather than as a numeric
     * timestamp.
     */
    @ApiModelProperty("中奖时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date winnerTime;

    /**
     * Values 1 and 2 both mean awarded, so an awarded check must accept either.
     */
    @ApiModelProperty("发奖状态，0未发奖，1,2已发奖,2是已核销，后台展示已发奖")
    private Integer status;


    @ApiModelProperty("是否是商家商品1是商家，2是其他")
    private Integer type;
}
