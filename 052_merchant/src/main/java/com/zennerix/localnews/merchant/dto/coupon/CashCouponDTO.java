/*
 * Carries one user coupon's cash deduction amount and status. Outside this package it is built
 * through the builder, or the no-args constructor plus setters, because the all-args constructor
 * is package-private.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "现金优惠券信息")
public class CashCouponDTO {

    @ApiModelProperty(value = "用户优惠券金额")
    private Long userCouponId;

    @ApiModelProperty(value = "优惠券抵扣金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "现金优惠券当前状态")
    private Integer status;
}
