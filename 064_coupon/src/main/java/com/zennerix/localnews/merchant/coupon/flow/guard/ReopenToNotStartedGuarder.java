/*
 * Guard that allows its transition only when the message carries coupon info whose usable start
 * time DateUtils reports as after the current time.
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
public class ReopenToNotStartedGuarder implements Guard<CouponStatusEnum, CouponEventEnum> {
    @Override
    public boolean evaluate(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // Missing coupon info yields false, which blocks the transition rather than dereferencing
        // a null DTO.
        if (null != couponInfo) {
            //未到达可用开始日期
            return DateUtils.after(couponInfo.getUsableStartTime(), new Date());
        }
        return false;
    }
}
