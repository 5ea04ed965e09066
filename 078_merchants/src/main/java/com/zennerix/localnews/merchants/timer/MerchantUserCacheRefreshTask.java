/*
 * Scheduled job that reloads the merchant Redis cache on each run and reports success, supplying
 * its name and cron schedule to the base task through overrides.
 */
package com.zennerix.localnews.merchants.timer;

import com.zennerix.localnews.merchants.cache.MerchantRedisRefresh;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 商家信息缓存任务
 */
@Component
public class MerchantUserCacheRefreshTask extends AbstractCronTask {
    @Resource
    private MerchantRedisRefresh merchantRedisRefresh;
    @Override
    protected ReturnT<String> service(Object o) {
        merchantRedisRefresh.initCache();
        // Success is returned unconditionally; an exception from initCache propagates instead.
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // Quartz-style fields run second, minute, hour, day-of-month, month, weekday, so this
        // fires at 00:00 past every hour.
        return "0 0 * ? * *";
    }
}
