/*
 * Scheduled cron task that rebuilds the merchant Redis cache by calling initCache on each run, and
 * reports success once that call returns.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchants.cache.MerchantRedisRefresh;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class MerchantUserCacheRefreshTask extends AbstractCronTask {

    @Resource
    private MerchantRedisRefresh merchantRedisRefresh;

    @Override
    protected ReturnT<String> service(Object param) {
        merchantRedisRefresh.initCache();
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        // The name is the simple class name, "MerchantUserCacheRefreshTask", so renaming the class
        // changes the task name.
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // Second 0, minute 0, every hour, so the cache is rebuilt hourly.
        return "0 0 * ? * *";
    }

}
