/*
 * Job callback that expires one coupon. The scheduler supplies the coupon id as a Long, which is
 * logged and then sent to the coupon state machine adapter as an expired event.
 */
package com.zennerix.localnews.merchant.coupon.timer;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.flow.adapter.CouponStateMachineAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 优惠券活动过期
 */
@Component
public class CouponExpiredTask extends AbstractTaskCallback<Long> {
    private static final Logger log = LoggerFactory.getLogger(CouponExpiredTask.class);
    @Resource
    private CouponStateMachineAdapter couponStateMachineAdapter;


    @Override
    protected ReturnT<String> service(Long param) {
        log.info("定时禁用优惠券，ID：{}", param);
        // The adapter decides what state change follows. Success is reported only if postEvent
        // returns without throwing.
        couponStateMachineAdapter.postEvent(param, CouponEventEnum.EXPIRED_EVENT);
        return ReturnT.SUCCESS;
    }
}
