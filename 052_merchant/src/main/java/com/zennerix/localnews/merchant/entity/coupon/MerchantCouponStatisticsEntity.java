/*
 * Holds receive and use counts for one master coupon with no date dimension, each given as a
 * quantity and a user quantity; Lombok supplies the accessors.
 */
package com.zennerix.localnews.merchant.entity.coupon;

import lombok.Data;

import java.io.Serializable;

/**
 * 商户优惠券领取核销统计
 */
@Data
public class MerchantCouponStatisticsEntity implements Serializable {
    private Long id;

    /**
     * 优惠券母券ID
     */
    private Long couponMasterId;

    private Integer receiveQuantity;

    private Integer receiveUserQuantity;

    private Integer useQuantity;

    private Integer useUserQuantity;

    private static final long serialVersionUID = 1L;
}
