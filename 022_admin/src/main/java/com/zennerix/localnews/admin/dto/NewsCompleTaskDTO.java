/*
 * Reply for a finished task that awards gold coins, giving the coins earned, the user's total and
 * the task's name.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(description = "新闻分享获得金币返回对象")
public class NewsCompleTaskDTO {

	@ApiModelProperty(value = "获得金币数")
	private Long goldNum = 0L;

	@ApiModelProperty(value = "用户总金币数")
	private BigDecimal totalGold;

	@ApiModelProperty(value = "任务名称")
	private String taskName;
	
}
