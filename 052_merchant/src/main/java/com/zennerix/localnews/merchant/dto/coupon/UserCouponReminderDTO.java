/*
 * Pairs a user ID with that user's coupon total.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import lombok.Data;

@Data
public class UserCouponReminderDTO {
    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 优惠券数量
     */
    private Integer couponTotal;
}
