/*
 * Spring State Machine action for coupon status transitions that handles a coupon being stopped.
 * It sends a violation notification only when the message holds coupon details whose getManage()
 * flag is true. Every other stop passes without side effects.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.push.CouponPushService;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 优惠券暂停动作
 *
 */
@Component
public class CouponStoppedAction implements Action<CouponStatusEnum, CouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(CouponStoppedAction.class);

    private final CouponPushService couponPushService;

    /**
     * Injected by field after construction, unlike the push service, which arrives through the
     * constructor.
     */
    @Resource
    private MerchantCouponService merchantCouponService;

    @Autowired
    public CouponStoppedAction(CouponPushService couponPushService) {
        this.couponPushService = couponPushService;
    }

    @Override
    public void execute(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // Boolean.TRUE.equals treats a null manage flag as false, so a missing flag skips the
        // notice instead of throwing on unboxing.
        if (null != couponInfo && Boolean.TRUE.equals(couponInfo.getManage())) {
            /*优惠券被暂停，给出提示，人工暂停的*/
            couponPushService.violationNotify(couponInfo);
        }
    }
}
