/*
 * Adds two fields to the merchant coupon-creation parameters: the operator's user id, which the
 * gateway fills in and the API docs hide, and an optional coupon id that turns the request into an
 * edit.
 */
package com.zennerix.localnews.merchant.param.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 运营后台创建优惠券参数
 */
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "运营后台创建优惠券")
@Data
public class ManageCouponCreateParam extends MerchantCouponCreateParam {

    /**
     * 当前用户ID
     */
    @ApiModelProperty(value = "网关获取当前用户", hidden = true)
    private Long currentUserId;

    /**
     * 优惠券ID，如果是编辑时需要传递
     */
    @ApiModelProperty(value = "优惠券ID，如果是编辑时需要传递")
    private Long couponId;

    /**
     * The parent declares setCouponId, and this override stores the value in this class's own
     * couponId field, which the getter generated here reads.
     */
    @Override
    public void setCouponId(Long couponId){
        this.couponId = couponId;
    }
}
