/*
 * VIP state of a user for the client: the VIP flag, two display toggles for the guide and the
 * layer, and the nested VipInfoDTO details.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "用户vip信息")
public class UserVipInfoDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("是否vip")
    private Boolean vip;

    @ApiModelProperty("是否显示引导")
    private Boolean guide;

    @ApiModelProperty("是否显示弹层")
    private Boolean showLayer;

    @ApiModelProperty("vip信息")
    private VipInfoDTO vipInfo;
}
