/*
 * Update request for a timed red packet plan; Bean Validation rejects a null id when the request
 * is validated.
 */
package com.zennerix.localnews.admin.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * @description: 更新定时红包计划参数
 */
@ApiModel(description = "更新聊天室定时红包计划参数")
@Data
public class UpdateTimingRedPacketPlanParam {

    @ApiModelProperty(value = "id")
    @NotNull(message = "id不能为空")
    private Long id;

    @ApiModelProperty(value = "每日定时发送的时间")
    @JsonFormat(pattern = "HH:mm")
    private Date sentTime;

    @ApiModelProperty(value = "红包金额 单位元")
    private BigDecimal redPacketTotalAmount;

    @ApiModelProperty(value = "红包总可领取数")
    private Integer redPacketTotalNum;
}
