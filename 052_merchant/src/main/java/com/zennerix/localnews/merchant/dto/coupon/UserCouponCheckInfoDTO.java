/*
 * Carries a user's coupon redemption details. It adds the coupon id, redemption code, merchant
 * address and phone, a threshold flag and a type to the fields inherited from BaseCouponInfoDTO.
 * Because callSuper is set, equals and hashCode include the inherited fields. The builder fills
 * only the fields declared here.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 用户优惠券核销信息
 */
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "用户优惠券核销信息")
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
public class UserCouponCheckInfoDTO extends BaseCouponInfoDTO {

    @ApiModelProperty("优惠券ID")
    private Long couponId;
    @ApiModelProperty("优惠券核销码")
    private String code;
    @ApiModelProperty("商家地址")
    private String merchantAddress;
    @ApiModelProperty("商家电话")
    private String merchantPhone;

    /**
     * The Boolean is boxed, so it can be null as well as true or false.
     */
    @ApiModelProperty("是否有金额使用门槛")
    private Boolean conditionAmount;
    @ApiModelProperty("优惠券的类型，0商家优惠券（直接核销）1（现金红包）")
    private Integer type;
}
