/*
 * Guard that allows its transition only when the coupon info in the message shows no remaining
 * stock.
 */
package com.zennerix.localnews.merchant.coupon.flow.guard;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.guard.Guard;

/**
 * @Title: 优惠券重新开启库存判断
 */
public class ReopenToStockEmptyGuarder implements Guard<CouponStatusEnum, CouponEventEnum> {
    @Override
    public boolean evaluate(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // The test is <= rather than ==, so a negative count such as -1 also counts as empty; 0
        // passes, 1 fails, and missing info fails.
        if (null != couponInfo) {
            //库存为0的情况下，返回可变状态
            return couponInfo.getRemainingQuantity() <= 0;
        }
        return false;
    }
}
