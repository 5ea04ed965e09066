/*
 * Read-only view of one fuel group-buy order for the API layer, with every value already formatted
 * for display. Amounts, litres and the order time are strings, as in the examples "100.00", "16.7"
 * and "2020-09-01 15:45:55", so any arithmetic or date logic must parse them first. The status is
 * a text label such as "已取消", unlike the integer status codes used by the group-purchase order
 * model.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hash code compare every field declared here, and only the gun number is numeric.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@ApiModel(description = "团油订单详情")
public class OilGroupOrderDetailVO {

    /**
     * 交易单号
     */
    @ApiModelProperty(value = "交易单号", example = "如：ZH0000014472008111jm601")
    private String orderId;

    /**
     * 加油站名称
     */
    @ApiModelProperty(value = "加油站名称", example = "留下加油站")
    private String gasName;

    /**
     * 地址
     */
    @ApiModelProperty(value = "地址", example = "浙江省杭州市西湖区三墩镇xx加油站")
    private String address;

    /**
     * 油号
     */
    @ApiModelProperty(value = "油号", example = "95#")
    private String oilNo;

    /**
     * 枪号（油枪号）
     */
    @ApiModelProperty(value = "枪号", example = "13")
    private Integer gunNo;

    /**
     * 油枪金额
     */
    @ApiModelProperty(value = "油枪金额", example = "100.00")
    private String amountGun;

    /**
     * 加油升数
     */
    @ApiModelProperty(value = "加油升数", example = "16.7")
    private String litre;

    /**
     * 团油优惠
     */
    @ApiModelProperty(value = "团油优惠", example = "5.98")
    private String amountDiscounts;

    /**
     * 优惠券金额
     */
    @ApiModelProperty(value = "优惠券金额", example = "2.2")
    private String couponMoney;

    /**
     * 支付方式
     */
    @ApiModelProperty(value = "支付方式", example = "微信支付")
    private String payType;

    /**
     * 实付金额
     */
    @ApiModelProperty(value = "实付金额", example = "94.2")
    private String amountPay;

    /**
     * 下单时间
     */
    @ApiModelProperty(value = "下单时间", example = "2020-09-01 15:45:55")
    private String orderTime;

    /**
     * 订单状态
     */
    @ApiModelProperty(value = "订单状态", example = "已取消")
    private String orderStatus;
}
