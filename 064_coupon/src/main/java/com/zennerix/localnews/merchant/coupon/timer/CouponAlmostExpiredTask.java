/*
 * Daily cron job that reminds users of usable coupons in two passes, first with a days value of 0
 * and then with 1. Each pass pages through the receive-record mapper 100 rows at a time and sends
 * each row's user id and coupon total to the push service.
 */
package com.zennerix.localnews.merchant.coupon.timer;

import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.push.CouponPushService;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponReminderDTO;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 优惠券即将过期提示
 */
@Component
public class CouponAlmostExpiredTask extends AbstractCronTask {
    @Resource
    private MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;
    @Resource
    private CouponPushService couponPushService;

    @Override
    protected ReturnT<String> service(Object param) {
        execRemind(0, 0);
        execRemind(0, 1);
        return ReturnT.SUCCESS;
    }

    private void execRemind(Integer start, Integer days) {
        int limit = 100;
        // Rows are fetched by offset and page size, filtered on the USABLE status code and the
        // same days value that is later passed to the push.
        List<UserCouponReminderDTO> reminderUserCouponList = couponReceiveRecordMapper.getReminderUserCoupon(start, limit, UserCouponStatusEnum.USABLE.getCode(), days);
        if (reminderUserCouponList.size() > 0) {
            reminderUserCouponList.forEach(info -> couponPushService.remaind(info.getUserId(), days, info.getCouponTotal()));
            // A full page means more rows may remain, so the next page starts 100 further on. For
            // example, 250 rows give queries at offsets 0, 100 and 200, and the third returns 50
            // rows, which ends the pass.
            if (reminderUserCouponList.size() == limit) {
                execRemind(start + limit, days);
            }
        }
    }

    @Override
    public String taskName() {
        return "定期提示用户优惠券即将过期";
    }

    @Override
    public String cron() {
        // Quartz-style expression meaning second 0, minute 0, hour 10, every day.
        return "0 0 10 ? * *";
    }
}
