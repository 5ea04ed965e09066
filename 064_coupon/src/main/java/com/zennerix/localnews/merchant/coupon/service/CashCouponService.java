/*
 * Declares a single operation that grants a cash coupon from a CashCouponGrantParam and reports
 * the outcome as a Message.
 */
package com.zennerix.localnews.merchant.coupon.service;

import com.zennerix.localnews.merchant.param.coupon.CashCouponGrantParam;
import com.zennerix.newidea.component.vo.Message;

public interface CashCouponService {
    Message grantCashCoupon(CashCouponGrantParam param);
}
