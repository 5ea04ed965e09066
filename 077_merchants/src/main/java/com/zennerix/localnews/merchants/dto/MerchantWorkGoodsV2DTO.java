/*
 * Wraps one listing item: the type field tells a reader which nested object, group-buy or coupon,
 * holds its data.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MerchantWorkGoodsV2DTO {
    @ApiModelProperty(value = "类型 1 团购商品(取groupBuyDTO数据) 2 优惠券(取couponDTO数据)")
    private Integer type;

    @ApiModelProperty(value = "类型 1 团购商品 信息")
    private MerchantWorkGroupBuyDTO groupBuyDTO;

    @ApiModelProperty(value = "类型 2 优惠券 信息")
    private MerchantWorkCouponDTO couponDTO;
}
