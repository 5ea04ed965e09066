/*
 * Admin request to register a public account for one area, or nationwide, optionally forcing an
 * update.
 */
package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description ="添加公众账号请求参数")
public class AdminAccountAddParam {

    @ApiModelProperty(value = "区域编码，全国时传 0", required = true)
    private String areaCode;

    @ApiModelProperty(value = "区域名称, 全国时传 全国", required = true)
    private String areaName;

    @ApiModelProperty(value = "分类, 全国时必传")
    private String channel;

    @ApiModelProperty(value = "公众号(可输入公众号名称或者公众号账号)", required = true)
    private String account;

    /**
     * This field is a boxed Boolean, so an omitted value arrives as null, which is distinct from
     * false.
     */
    @ApiModelProperty(value = "是否强制更新，非必传")
    private Boolean forceUpdate;

}
