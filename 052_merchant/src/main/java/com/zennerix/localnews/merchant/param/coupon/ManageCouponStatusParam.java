package com.zennerix.localnews.merchant.param.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 运营对优惠券状态变更
 */
@Data
@ApiModel(description = "优惠券状态变更参数")
public class ManageCouponStatusParam {

    /**
     * 优惠券ID
     */
    @ApiModelProperty(value = "优惠券ID")
    private Long couponId;

    /**
     * 变更后的状态
     */
    @ApiModelProperty(value = "变更后的状态，96：重新启用，98：已停用,99：已作废。")
    private Integer stats;

    /**
     * 当前用户ID
     */
    @ApiModelProperty(value = "网关获取当前用户", hidden = true)
    private Long currentUserId;
}
