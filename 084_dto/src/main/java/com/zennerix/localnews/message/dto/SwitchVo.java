/*
 * Swagger-documented holder for a share switch, stored as an int that is 0 until set; nothing
 * checks its range.
 */
package com.zennerix.localnews.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("开关控制")
public class SwitchVo {

    @ApiModelProperty("分享开关")
    private int shareSwitch;

    public int getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }
}
