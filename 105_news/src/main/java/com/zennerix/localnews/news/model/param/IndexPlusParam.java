/*
 * Holds the requesting user id and area code sent to the home page entry, on top of the BasicParam
 * fields.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 首页请求参数
 */
@ApiModel(description = "首页入口请求参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class IndexPlusParam extends BasicParam {

    /**
     * required=true only marks the Swagger docs, and with no validation annotation a null here
     * passes through.
     */
    @ApiModelProperty(value = "请求的用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "地区编码", required = true)
    private String areaCode;

}
