/*
 * Request body for a storefront's basic details, adding display fields to the inherited merchant
 * entry-application parameters. Lombok generates the accessors, and its equals and hashCode
 * compare only the fields declared here, not the inherited ones.
 */
package com.zennerix.localnews.merchants.facade.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 前台店铺基本信息入参
 */
@ApiModel(description = "前台店铺基本信息入参")
@Data
@EqualsAndHashCode(callSuper = false)
public class MerchantInfoParam extends MerchantIntoApplyParam {
    /**
     * Kept as one raw JSON array string rather than a list, like album below.
     */
    @ApiModelProperty(value = "店铺头图的json数组字符串",required = true)
    private String headPics;

    @ApiModelProperty(value = "logo图片地址")
    private String logo;

    @ApiModelProperty(value = "商户一句话描述")
    private String des;

    @ApiModelProperty(value = "店铺简称",required = true)
    private String shortName;

    @ApiModelProperty(value = "联系人名称",required = true)
    private String manageName;

    /**
     * Per its description, 0 means open all day and 1 means set hours.
     */
    @ApiModelProperty(value = "开放时间 0: 全天开放 1: 指定时间开放",required = true)
    private Integer openType;

    /**
     * Times are four-digit strings, so 0000 stands for 00:00.
     */
    @ApiModelProperty(value = "营业开始时间 0000 为00:00")
    private String openTime;

    @ApiModelProperty(value = "营业结束时间 0000 为00:00")
    private String closeTime;

    @ApiModelProperty(value = "相册图片地址的json数组集合")
    private String album;

    @ApiModelProperty(value = "店铺详情描述")
    private String detailContent;
}
