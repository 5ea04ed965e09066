/*
 * Lombok data holder of one area's code and name. The Swagger annotations describe both fields in
 * the generated API docs.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * An area (code and name) an activity is delivered to.
 */
@Data
@ApiModel(description = "区域信息")
public class AreaInfoDTO {

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("区域名称")
    private String areaName;
}
