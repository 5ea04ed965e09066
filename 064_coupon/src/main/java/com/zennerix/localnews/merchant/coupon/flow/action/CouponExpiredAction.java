/*
 * Spring State Machine action for coupon status transitions that handles a coupon expiring. When
 * the transition's message holds coupon details, it clears the coupon's cached data and then
 * batch-abandons the users' claim records with the EXPIRED status. Unlike the discard action, it
 * sends no notification.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 优惠券过期
 *
 */
@Component
public class CouponExpiredAction implements Action<CouponStatusEnum, CouponEventEnum> {

    private final MerchantCouponService merchantCouponService;

    private final CouponCacheManage couponCacheManage;

    private final UserCouponService userCouponService;

    /**
     * Constructor injection sets all three final fields before the action can be invoked.
     */
    @Autowired
    public CouponExpiredAction(MerchantCouponService merchantCouponService,
                               CouponCacheManage couponCacheManage,
                               UserCouponService userCouponService) {
        this.merchantCouponService = merchantCouponService;
        this.couponCacheManage = couponCacheManage;
        this.userCouponService = userCouponService;
    }

    @Override
    public void execute(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // A null result from the helper means no coupon details were sent, so nothing is cleared
        // or abandoned.
        if (null != couponInfo) {
            //清理优惠券缓存
            couponCacheManage.cleanCouponDirtyCache(couponInfo.getCouponId());
            // Runs after the cache cleanup. The status argument sets what the claim records
            // receive: EXPIRED here, DISCARD in the discard action.
            userCouponService.execBatchAbandon(couponInfo.getCouponId(), CouponStatusEnum.EXPIRED);
        }
    }
}
