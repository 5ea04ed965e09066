/*
 * Adds one win record's ID, prize status, code, draw time and image to the inherited phase info
 * for list views; equals and hashCode also compare the parent's fields.
 */
package com.zennerix.localnews.merchant.dto.activity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@ApiModel(value = "中奖信息列表视图")
@EqualsAndHashCode(callSuper = true)
public class LotteryWinnerOverviewDTO extends LotteryPhaseBaseInfoDTO {
    @ApiModelProperty("中奖记录ID")
    private Long winnerRecordId;
    /**
     * Both 1 and 2 read as awarded, so an awarded check must not test for 1 alone.
     */
    @ApiModelProperty("发奖的状态，0未发奖，1,2已发奖(2这里表示的是商家商品已核销，做一下兼容处理)")
    private Integer prizeStatus;
    @ApiModelProperty("中奖号码")
    private String code;
    @ApiModelProperty("开奖时间（中奖时间）(已格式化)")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date winnerTime;
    @ApiModelProperty("奖品头图")
    private String img;
}
