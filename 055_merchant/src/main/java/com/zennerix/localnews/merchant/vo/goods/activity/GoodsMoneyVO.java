/*
 * Lombok data holder for a goods item's money figures: commission, original and current price,
 * computed discount, reduced amount, computed VIP price, and a sales count.
 */
package com.zennerix.localnews.merchant.vo.goods.activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Descrpiton 商品价格信息返回对象
 **/
@Data
public class GoodsMoneyVO
{
    @ApiModelProperty(value = "佣金")
    private BigDecimal commission;

    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "现价")
    private BigDecimal price;

    @ApiModelProperty(value = "计算后的折扣")
    private BigDecimal discount;

    @ApiModelProperty(value = "减免金额")
    private BigDecimal reducedPrice;

    @ApiModelProperty(value = "计算后的vip折扣价格")
    private BigDecimal vipPrice;

    /**
     * The only non-money field here, held as a boxed Integer.
     */
    @ApiModelProperty(value = "销售数量")
    private Integer saleAmount;
}
