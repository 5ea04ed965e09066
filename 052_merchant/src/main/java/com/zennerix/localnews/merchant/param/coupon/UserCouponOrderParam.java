/*
 * Request body for holding a user coupon against an order being placed. Its all-args constructor
 * is package-private, so code in other packages builds it with the builder, or with the no-arg
 * constructor and setters.
 */
package com.zennerix.localnews.merchant.param.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "下单时锁定用户优惠券")
public class UserCouponOrderParam {

    @Setter
    @Getter
    @ApiModelProperty("用户优惠券ID")
    private Long userCouponId;
    @Setter
    @Getter
    @ApiModelProperty("对应下单的订单编号")
    private String orderNo;
    @Setter
    @Getter
    @ApiModelProperty("对应下单的订单标题")
    private String orderTitle;
}
