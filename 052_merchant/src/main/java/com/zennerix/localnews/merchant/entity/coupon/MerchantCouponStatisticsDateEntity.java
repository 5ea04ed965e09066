/*
 * Holds one day's receive and use counts for one master coupon, keyed by statisticsDate, as the
 * per-date counterpart of MerchantCouponStatisticsEntity; Lombok supplies the accessors.
 */
package com.zennerix.localnews.merchant.entity.coupon;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 商户优惠券统计数据表（按日期维度）
 */
@Data
public class MerchantCouponStatisticsDateEntity implements Serializable {
    private Long id;

    /**
     * 统计日期
     */
    private Date statisticsDate;

    private Long couponMasterId;

    private Integer receiveQuantity;

    private Integer receiveUserQuantity;

    private Integer useQuantity;

    private Integer useUserQuantity;

    private static final long serialVersionUID = 1L;
}
