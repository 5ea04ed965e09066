/*
 * Declares per-coupon statistics: recording each claim and each redemption by coupon and user id,
 * setting up the accumulated figures for one coupon, and returning a report DTO for a report
 * parameter.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponReportDTO;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponReportParam;

public interface CouponStatisticsService {
    /**
     * 记录用户领券数据
     *
     * @param userId             用户
     */
    void acquireRecord(Long couponId, Long userId);

    /**
     * 记录用户核销数据
     */
    void consumeRecord(Long couponId, Long userId);

    /**
     * 装配累计信息
     */
    void setup(Long couponId);

    /**
     * 获取报表数目
     */
    MerchantCouponReportDTO getReport(MerchantCouponReportParam param);

}
