/*
 * Lombok data holder for one goods item in a discount group-buy activity. It carries the item's
 * id, image and name, its merchant, the commission, and the original, current and VIP prices, plus
 * three fields hidden from the Swagger docs.
 */
package com.zennerix.localnews.merchant.vo.goods.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Descrpiton 优惠团购活动商品信息
 **/
@Data
@ApiModel("优惠团购商品信息")
public class DiscountGroupGoodsVO
{
    @ApiModelProperty(value = "商品id")
    private String goodsId;

    @ApiModelProperty(value = "商品图片")
    private String goodsImg;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "商户id")
    private Long merchantId;

    @ApiModelProperty(value = "店铺名称")
    private String merchantName;

    @ApiModelProperty(value = "返佣金额")
    private BigDecimal commission;

    @ApiModelProperty(value = "商品原价")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "商品现价")
    private BigDecimal price;

    @ApiModelProperty(value = "vip折扣价格")
    private BigDecimal vipPrice;

    /**
     * Hidden only from the generated Swagger model. Lombok still gives it a getter and setter like
     * every other field.
     */
    @ApiModelProperty(value = "商品图片", hidden = true)
    private String headPics;

    /**
     * An Integer rate kept beside the BigDecimal commission amount, and also hidden from the docs.
     */
    @ApiModelProperty(value = "佣金比例", hidden = true)
    private Integer commissionRate;

    /**
     * The flag is an Integer, not a boolean, so this class does not limit which values it holds.
     */
    @ApiModelProperty(value = "是否开启vip折扣", hidden = true)
    private Integer vipDiscount;
}
