/*
 * Lombok @Data model for the warm-value level-up popup, carrying the new level, its image URL and
 * the jump target.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "用户温暖值升级弹窗信息")
@Data
public class UserWarmValueUpDTO {

    /**
     * Boxed Integer, so it can be left null when unset.
     */
    @ApiModelProperty(value = "等级")
    private Integer level;

    @ApiModelProperty(value = "等级图片")
    private String levelUrl;

    @ApiModelProperty(value = "跳转地址")
    private String jumpUrl;
}
