/*
 * Carries the request body for creating a chat room's daily timed red packet plan. When validated,
 * the annotations reject a blank chat room id and a missing send time, amount or count before any
 * handler uses it.
 */
package com.zennerix.localnews.admin.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel(description = "创建聊天室定时红包计划参数")
public class CreateTimingRedPacketPlanParam {

    @ApiModelProperty("聊天室id")
    @NotEmpty(message = "聊天室id不能为空")
    private String chatRoomId;

    /**
     * Only hours and minutes are parsed from the JSON, so the date part of this Date carries no
     * meaning; the plan repeats at this time each day.
     */
    @ApiModelProperty(value = "每日定时发送的时间")
    @NotNull(message = "发送时间不能为空")
    @JsonFormat(pattern = "HH:mm")
    private Date sentTime;

    @ApiModelProperty(value = "红包金额 单位元")
    @NotNull(message = "红包金额不能为空")
    private BigDecimal redPacketTotalAmount;

    /**
     * Only presence is checked here, so zero or negative counts pass this class.
     */
    @ApiModelProperty(value = "红包总可领取数")
    @NotNull(message = "红包总可领取数不能为空")
    private Integer redPacketTotalNum;
}
