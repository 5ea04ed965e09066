/*
 * Holds a merchant-facing view of a product's pricing, VIP discount switch, stock and commission
 * settings, with Lombok generating its accessors.
 */
package com.zennerix.localnews.merchant.vo.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class MerchantGoodsPublicInfoVO {

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    @ApiModelProperty("0关闭vip折扣1开启vip折扣")
    private Integer vipDiscount;

    /**
     * Setting hidden = true only drops this field from the Swagger docs, and Jackson still writes
     * it into responses.
     */
    @ApiModelProperty(value = "5折会员日商品扩展数据", hidden = true)
    private String extData;

    @ApiModelProperty("库存")
    private Integer num;

    @ApiModelProperty("总量")
    private Integer totalNum;

    @ApiModelProperty("佣金比例")
    private Integer commissionType;

    @ApiModelProperty("佣金比例")
    private Integer commissionRate;

    @ApiModelProperty("佣金金额")
    private BigDecimal commissionAmount;
}
