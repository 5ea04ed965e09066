/*
 * Holds one earnings record for saving or updating, with type, title, related id, image, order
 * number and time, commission, status and purchaser. It implements IUserIdSharding alongside
 * Lombok-generated accessors.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.common.vo.IUserIdSharding;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
@ApiModel("收益保存或更新类")
public class EarningsSaveOrUpdateParam implements IUserIdSharding {

    /**
     * Hidden from the Swagger docs, as are commission, status and isTeamEarnings.
     */
    @ApiModelProperty(value = "用户id", hidden = true)
    private Long userId;

    /**
     * Decides what kind of id relationId holds.
     */
    @ApiModelProperty(value = "收益类型")
    private Integer earningsType;
    /**
     * 收益标题
     */
    @ApiModelProperty(value = "收益标题")
    private String earningsTitle;

    /**
     * 收益类型不同，代表不同类型的id
     */
    @ApiModelProperty(value = "收益类型不同，代表不同类型的id")
    private Long relationId;

    /**
     * 收益的图片
     */
    @ApiModelProperty(value = "收益的图片")
    private String img;
    /**
     * 订单号
     */
    @ApiModelProperty(value = "订单号")
    private String orderNo;
    /**
     * 订单时间
     */
    @ApiModelProperty(value = "订单时间")
    private Date orderTime;
    /**
     * 佣金
     */
    @ApiModelProperty(value = "佣金",hidden = true)
    private BigDecimal commission;
    /**
     * 状态   1 待核销 2 已结算 3 待升级 4 已失效
     */
    @ApiModelProperty(value = "状态   1 待核销 2 已结算 3 待升级 4 已失效", hidden = true)
    private Integer status;

    @ApiModelProperty(value = "是否是团队收益 0 不是 1是", hidden = true)
    private Integer isTeamEarnings;

    /**
     * Kept separate from userId as the buying user's id.
     */
    @ApiModelProperty(value = "购买的用户id")
    private Long sellUserId;

}
