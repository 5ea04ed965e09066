/*
 * One row linking a business object to a delivery area. businessId names the object and
 * relationType tells what kind of object it is, so one businessId can appear under different
 * relation types.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * One delivery area of a business object (marketing activity...), told apart by relationType.
 */
@Data
@ApiModel(description = "投放区域")
public class AdminNewsDeliveryArea {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("业务ID")
    private Long businessId;

    @ApiModelProperty("关联类型")
    private Byte relationType;

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("区域名称")
    private String areaName;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
