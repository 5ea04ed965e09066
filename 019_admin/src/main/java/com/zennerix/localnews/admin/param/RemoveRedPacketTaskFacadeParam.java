/*
 * Identifies the timed red packet plan whose task is to be removed.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RemoveRedPacketTaskFacadeParam {
    @ApiModelProperty(value = "定时红包计划id")
    private Long timingRedPacketPlanId;
}
