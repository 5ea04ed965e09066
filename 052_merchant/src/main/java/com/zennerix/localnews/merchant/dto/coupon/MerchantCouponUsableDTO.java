/*
 * Pairs a coupon id with its description text. Lombok generates accessors, equals and hashCode
 * over both fields.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商家优惠券信息
 * 用于 管理后台所属优惠券的下拉列表
 */
@ApiModel(description = "商户所属优惠券信息【管理后台下拉列表用】")
@Data
public class MerchantCouponUsableDTO {

    @ApiModelProperty("优惠券id")
    private Long couponId;

    @ApiModelProperty("优惠券描述信息")
    private String couponDesc;
}
