/*
 * Carries what a merchant sees for an order being verified, exposed through Lombok-generated
 * accessors: payment, verification code and state, buyer, goods, quantities and prices.
 */
package com.zennerix.localnews.market.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 核销订单
 */
@Data
public class BuyMerchantOrderDTO {
    @ApiModelProperty(value = "实际支付金额")
    private BigDecimal payPrice;

    @ApiModelProperty(value = "核销码")
    private Long verificationCode;

    /**
     * What each value means depends on which definition the client follows: 0 means fully verified
     * in the new one and simply verified in the old.
     */
    @ApiModelProperty(value = "核销码状态 新版定义: 0-已全部核销, 1-可核销, 2-核销码错误; 老版定义: 0-已核销 1-未核销 2-核销码错误")
    private Integer verificationState;

    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    @ApiModelProperty(value = "下单时间")
    private String createTime;

    @ApiModelProperty(value = "付款时间")
    private String payTime;

    @ApiModelProperty(value = "买家姓名")
    private String name;

    @ApiModelProperty(value = "买家手机号")
    private String phone;

    @ApiModelProperty(value = "是否是VIP  0-不是 1-是")
    private Integer isVip;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "商品图片")
    private String goodsImg;

    @ApiModelProperty(value = "购买数量-总数量")
    private Long num;

    /**
     * Holds the count that can still be verified, kept apart from the Long total in num.
     */
    @ApiModelProperty(value = "【3.11.0新增】可核销数量")
    private Integer ableVerificationNum;

    @ApiModelProperty(value = "商品的vip优惠价格")
    private BigDecimal vipPrice;

    @ApiModelProperty(value = "商品合计总价")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "订单类型 0-团购订单")
    private Integer orderType;

    @ApiModelProperty(value = "使用优惠券的减免金额")
    private BigDecimal couponDiscount;
}
