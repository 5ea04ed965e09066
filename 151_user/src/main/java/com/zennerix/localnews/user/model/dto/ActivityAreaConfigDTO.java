/*
 * Carries one area's settings for a user-acquisition campaign; the all-args constructor is
 * package-private, so outside code uses the builder or no-args constructor.
 */
package com.zennerix.localnews.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "用户拉新活动区域配置信息")
public class ActivityAreaConfigDTO {

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("地区名称")
    private String areaName;

    @ApiModelProperty("地区的下级区域名称")
    private String subAreaNames;
}
