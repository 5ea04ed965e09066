/*
 * Spring State Machine action bean for coupon status transitions. Its execute body is empty, so
 * running it on a transition changes no coupons, caches or users.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;

import javax.annotation.Resource;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 优惠券可用动作
 *
 */
@Component
public class CouponUsableAction implements Action<CouponStatusEnum, CouponEventEnum> {

    @Resource
    private MerchantCouponService merchantCouponService;

    /**
     * Returns at once without reading the context or its message.
     */
    @Override
    public void execute(StateContext<CouponStatusEnum, CouponEventEnum> context) {

    }

}
