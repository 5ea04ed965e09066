/*
 * Carries only the id of a timed red-packet plan, for creating a task.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CreateRedPacketTaskFacadeParam {
	@ApiModelProperty("定时红包计划id")
	private Long timingRedPacketPlanId;
}
