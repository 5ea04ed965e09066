package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description 团购订单信息
 */
@ApiModel(description = "团购订单信息")
@Data
public class GroupPurchaseOrder {

    /**
     * 订单号
     */
    @ApiModelProperty("订单号")
    private String orderSn;
    /**
     * 商品名称
     */
    @ApiModelProperty("商品名称")
    private String goodsName;
    /**
     * 商品id
     */
    @ApiModelProperty("商品id")
    private String goodsId;
    /**
     * 商品首图
     */
    @ApiModelProperty("商品首图")
    private String goodsFirstImg;

    /**
     * 订单创建时间
     */
    @ApiModelProperty("订单创建时间")
    private Date sourceOrderCreateTime;

    /**
     * 实际支付金额 单位元
     */
    @ApiModelProperty("实际支付金额 单位元")
    private BigDecimal payPrice;

    /**
     * 订单状态
     *  2：已失效
     *  3:待支付
     *  4：超时未支付
     *  5：取消支付
     *  6:成功支付
     *  7:核销成功
     *  8:退单中
     *  9:退单成功
     *  10:拒绝退单待核销
     */
    @ApiModelProperty("订单状态  2：已失效 3:待支付 4：超时未支付 5：取消支付 6:成功支付 7:核销成功 8:退单中 9:退单成功 10:拒绝退单待核销")
    private Integer orderStatus;
    /**
     * 商品优惠券
     */
    @ApiModelProperty("商品优惠券")
    private BigDecimal coupon;

    /**
     * 订单数量
     */
    @ApiModelProperty("订单数量")
    private Integer num;

    /**
     * 是否支持退款
     * 0: 不支持; 1: 支持
     */
    @ApiModelProperty("是否支持退款0: 不支持; 1: 支持")
    private Integer supportRefund;

    /**
     * 商户id
     */
    @ApiModelProperty("商户id")
    private Long merchantId;
}
