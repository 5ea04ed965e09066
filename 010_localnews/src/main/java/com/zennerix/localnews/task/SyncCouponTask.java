/*
 * Scheduled job that runs CouponService.sync every ten minutes between start and end log lines and
 * returns success to the scheduler.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.CouponService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 优惠券数据同步
 */
@Component
public class SyncCouponTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncCouponTask.class);
    @Resource
    private CouponService couponService;

    /**
     * SUCCESS is returned whenever sync returns normally; exceptions from sync are not caught
     * here.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步优惠券数据! 当前时间：{}", new Date());
        couponService.sync();
        log.info("结束同步优惠券数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncCouponTask";
    }

    /**
     * Runs at minutes 0, 10, 20, 30, 40 and 50 of every hour.
     */
    public String cron() {
        return "0 0/10 * * * ?";
    }

    public String description() {
        return "优惠券同步任务";
    }
}
