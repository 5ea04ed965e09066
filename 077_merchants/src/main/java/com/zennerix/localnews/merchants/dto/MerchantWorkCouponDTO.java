/*
 * Carries one coupon's spending threshold, reduction amount, coupon ID and threshold flag to API
 * clients, with Lombok generating accessors and a builder.
 */
package com.zennerix.localnews.merchants.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

@Data
@Builder
public class MerchantWorkCouponDTO {
    @ApiModelProperty(value = "领取的门槛金额（最少消费金额）")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "优惠券的减免金额")
    private BigDecimal discount;

    @ApiModelProperty("优惠券ID")
    private Long couponId;

    @ApiModelProperty("是否有金额门槛（1：有，0：无）")
    private Integer conditionAmount;
}
