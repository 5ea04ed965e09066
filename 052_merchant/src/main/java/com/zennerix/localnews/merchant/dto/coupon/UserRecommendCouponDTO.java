/*
 * Offers one coupon to apply at checkout: its reduction amount and the claimed-coupon ID the order
 * request must carry.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(description = "用户推荐可用的优惠券")
public class UserRecommendCouponDTO {
    @ApiModelProperty("优惠券的减免金额")
    private BigDecimal discount;

    @ApiModelProperty("用户可抵扣的优惠券ID，发起订单时需要携带")
    private Long userCouponId;
}
