/*
 * Pairs the shared coupon fields with the current user's claim state for that coupon.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "优惠券信息与当前用户的可领取状态信息")
public class UserCouponInfoWithReceiveDTO extends BaseCouponInfoDTO {
    /**
     * 当前优惠券的可领取状态
     */
    @ApiModelProperty("当前优惠券的可领取状态，1：立即领取、2：再领取、3：关注并领取、4：已领取")
    private Integer receiveStatus;

    /**
     * Any count above zero means this user already holds the coupon.
     */
    @ApiModelProperty("当前用户的领取数量,领取数量大于0则表示用户已经领取了该优惠券")
    private Integer receiveNum;
}
