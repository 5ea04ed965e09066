/*
 * Single entry point that runs the coupon goods sync.
 */
package com.zennerix.localnews.service;

/**
 * 优惠券同步: crawled coupon goods into the coupon table.
 */
public interface CouponService {

    void sync();
}
