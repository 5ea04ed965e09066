/*
 * Carries one group-buy item's name, original, current and VIP prices, VIP flag and goods ID to
 * API clients.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

@Data
@Builder
public class MerchantWorkGroupBuyDTO {

    @ApiModelProperty(value = "商品名称")
    private String name;

    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "现价")
    private BigDecimal price;

    @ApiModelProperty(value = "0关闭vip折扣1开启vip折扣")
    private Integer vipDiscount;

    @ApiModelProperty(value = "vip折扣价格")
    private BigDecimal vipPrice;

    private Long goodsId;
}
