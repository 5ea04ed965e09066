/*
 * Front-end shop profile input that adds display details (head images, logo, names, opening hours,
 * album and description) to the inherited entry-application fields. The required flags only
 * document the API, because no validation annotations enforce them.
 */
package com.zennerix.localnews.merchants.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "前台店铺基本信息入参")
@Data
@EqualsAndHashCode(callSuper = false)
public class MerchantInfoParam extends MerchantIntoApplyParam {

    /**
     * Kept as a raw JSON array string, and this class neither parses nor checks it.
     */
    @ApiModelProperty(value = "店铺头图的json数组字符串", required = true)
    private String headPics;

    @ApiModelProperty("logo图片地址")
    private String logo;

    @ApiModelProperty("商户一句话描述")
    private String des;

    @ApiModelProperty(value = "店铺简称", required = true)
    private String shortName;

    @ApiModelProperty(value = "联系人名称", required = true)
    private String manageName;

    @ApiModelProperty(value = "开放时间 0: 全天开放 1: 指定时间开放", required = true)
    private Integer openType;

    /**
     * Four-digit hour and minute text, so 0930 means 09:30; it pairs with openType 1.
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
