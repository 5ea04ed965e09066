/*
 * Guard that allows its transition only when the message carries coupon info whose usable end time
 * DateUtils reports as before the current time.
 */
package com.zennerix.localnews.merchant.coupon.flow.guard;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.guard.Guard;

/**
 * @Title: 优惠券重新开启判断
 */
public class ReopenToExpiredGuarder implements Guard<CouponStatusEnum, CouponEventEnum> {
    @Override
    public boolean evaluate(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // Without coupon info in the message the guard returns false, so the transition is refused
        // instead of failing on a null DTO.
        if (null != couponInfo) {
            //已到达可用截止日期
            return DateUtils.before(couponInfo.getUsableEndTime(), new Date());
        }
        return false;
    }
}
