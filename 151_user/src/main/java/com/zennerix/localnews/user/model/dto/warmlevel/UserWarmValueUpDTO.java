/*
 * Holds what a level-up popup shows: the reached level, that level's image URL and the address to
 * jump to.
 */
package com.zennerix.localnews.user.model.dto.warmlevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "用户温暖值升级弹窗信息")
@Data
public class UserWarmValueUpDTO {

    @ApiModelProperty("等级")
    private Integer level;

    @ApiModelProperty("等级图片")
    private String levelUrl;

    @ApiModelProperty("跳转地址")
    private String jumpUrl;
}
