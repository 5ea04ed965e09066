/*
 * Reward for finishing a task: the task name, the coins earned this time as a whole Long, and the
 * user's available total as a BigDecimal.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;

@Data
@ApiModel(description = "完成任务获得的奖励")
public class NewsMissionRewardDto {

    @ApiModelProperty("任务名称")
    private String taskName;

    @ApiModelProperty("本次获得的金币(小红花)数")
    private Long goldNum;

    @ApiModelProperty("用户当前可用金币总数")
    private BigDecimal totalGold;
}
