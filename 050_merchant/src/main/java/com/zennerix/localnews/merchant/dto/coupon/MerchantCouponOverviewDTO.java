/*
 * Adds the current status code, remaining claimable quantity and a minimum-spend flag to the
 * shared coupon fields; the coupon paging query returns pages of it.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper makes equals and hashCode include inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "优惠券概览信息")
public class MerchantCouponOverviewDTO extends BaseCouponInfoDTO{

    /**
     * 优惠券当前状态
     * 1:可领取状态，
     * 2：未开始，
     * 3：已领完，
     * 97：已过期，
     * 98：已停用
     *99：已作废
     */
    @ApiModelProperty("优惠券当前状态,1:可领取状态，2：未开始，3：已领完，97：已过期，98：已停用,99：已作废")
    private java.lang.Integer status;

    @ApiModelProperty("剩余可领取数量")
    private Integer remainingQuantity;

    @ApiModelProperty("是否有金额使用门槛")
    private Boolean conditionAmount;
}
