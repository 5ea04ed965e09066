/*
 * Request object carrying one earnings record to be saved or updated: its type, title, related id,
 * goods id, image, order number and time, and the buying user's id, phone and name. Lombok's @Data
 * generates accessors, equals/hashCode and toString over all fields.
 */
package com.zennerix.localnews.market.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("收益保存或更新类")
public class EarningsSaveOrUpdateParam {
    @ApiModelProperty("收益类型")
    private Integer earningsType;
    @ApiModelProperty("收益标题")
    private String earningsTitle;
    @ApiModelProperty("收益类型不同，代表不同类型的id")
    private Long relationId;

    private Long goodsId;
    @ApiModelProperty("收益的图片")
    private String img;
    @ApiModelProperty("订单号")
    private String orderNo;
    @ApiModelProperty("订单时间")
    private Date orderTime;
    @ApiModelProperty("（创造收益的用户id）购买的用户id")
    private Long createProfitUserId;
    @ApiModelProperty("购买用户的手机号")
    private String sellUserPhone;
    @ApiModelProperty("购买用户的姓名")
    private String sellUserName;


}
