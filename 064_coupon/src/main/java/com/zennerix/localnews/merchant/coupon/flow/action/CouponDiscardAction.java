/*
 * Spring State Machine action for coupon status transitions that handles a coupon being discarded.
 * It takes the coupon details from the transition's message and sends a violation notification for
 * that coupon. It then clears the coupon's cached data and batch-abandons the users' claim records
 * for it with the DISCARD status.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.push.CouponPushService;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 优惠券作废动作
 *
 */
@Component
public class CouponDiscardAction implements Action<CouponStatusEnum, CouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(CouponDiscardAction.class);

    private final CouponPushService couponPushService;

    private final CouponCacheManage couponCacheManage;

    private final MerchantCouponService merchantCouponService;

    private final UserCouponService userCouponService;

    /**
     * Spring injects all four collaborators through this constructor, so the final fields are set
     * before execute can run.
     */
    @Autowired
    public CouponDiscardAction(CouponCacheManage couponCacheManage,
                               MerchantCouponService merchantCouponService,
                               UserCouponService userCouponService,
                               CouponPushService couponPushService) {
        this.couponCacheManage = couponCacheManage;
        this.merchantCouponService = merchantCouponService;
        this.userCouponService = userCouponService;
        this.couponPushService = couponPushService;
    }

    /**
     * The three steps share one coupon id and run in a fixed order: notify, clear the cache,
     * abandon the claims. An exception from any step leaves the later ones undone.
     */
    @Override
    public void execute(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // When the message carries no coupon details the helper yields null, and the whole action
        // does nothing.
        if (null != couponInfo) {
            /*优惠券被作废，给出提示*/
            couponPushService.violationNotify(couponInfo);
            // 清理优惠券缓存
            couponCacheManage.cleanCouponDirtyCache(couponInfo.getCouponId());
            //优惠券领取记录置为无效
            userCouponService.execBatchAbandon(couponInfo.getCouponId(), CouponStatusEnum.DISCARD);
        }
    }
}
