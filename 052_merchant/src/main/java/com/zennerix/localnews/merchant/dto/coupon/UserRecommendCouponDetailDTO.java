/*
 * Describes a recommended coupon using the shared coupon fields plus the claimed-coupon ID to send
 * with the order.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "推荐的优惠券详情")
public class UserRecommendCouponDetailDTO extends BaseCouponInfoDTO {
    /**
     * Here conditionAmount is a Byte flag, unlike the Integer in UserCouponDetailDTO.
     */
    @ApiModelProperty("用户可抵扣的优惠券ID，发起订单时需要携带")
    private Long userCouponId;

    /**
     * 是否有金额门槛
     */
    @ApiModelProperty("优惠券是否有门槛")
    private Byte conditionAmount;
}
