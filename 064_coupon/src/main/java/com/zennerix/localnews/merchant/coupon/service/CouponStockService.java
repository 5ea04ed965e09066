/*
 * Declares stock operations keyed by coupon id: set a count, decrement it with a Message result,
 * read the remainder.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.newidea.component.vo.Message;

public interface CouponStockService {
    void setCouponStock(Long couponId, Integer itemNum);

    /**
     * 库存自减
     */
    Message execDecrement(Long couponId);

    int getRemainingQuantity(Long couponId);
}
