/*
 * Guard that passes only while the current time lies inside the coupon's usable window, start
 * before now and end after now, and refuses when the message has no coupon info.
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
public class ReopenToUsableGuarder implements Guard<CouponStatusEnum, CouponEventEnum> {
    @Override
    public boolean evaluate(StateContext<CouponStatusEnum, CouponEventEnum> context) {
        CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(context.getMessage());
        // Each side takes its own new Date(), and both must hold, e.g. a start in the past with an
        // end also in the past fails.
        if (null != couponInfo) {
            //已到达可用开始日期，未到达可用截止日期
            return DateUtils.before(couponInfo.getUsableStartTime(), new Date()) && DateUtils.after(couponInfo.getUsableEndTime(), new Date());
        }
        return false;
    }
}
