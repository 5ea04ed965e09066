/*
 * Short promotion summary with id, title and a PrivilegeStatusEnum status code, a subset of the
 * PrivilegeListDTO fields.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "优惠活动概览")
public class PrivilegeOverviewDTO {

    @ApiModelProperty("活动ID")
    private Long id;

    @ApiModelProperty("活动标题")
    private String title;

    @ApiModelProperty("状态")
    private Byte status;
}
