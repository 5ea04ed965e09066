/*
 * Lombok holder documented for Swagger through @ApiModel. Each of its three String fields carries
 * its own API description.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * An offline push code template (offline.push.config: template-code, template-name and template-img by index).
 */
@ApiModel("线下地推码模板")
@Data
public class CodeTemplate {

    @ApiModelProperty("模板类型")
    private String code;

    @ApiModelProperty("模板名称")
    private String name;

    @ApiModelProperty("模板图片")
    private String img;
}
