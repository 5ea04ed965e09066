/*
 * Scheduled task that once a minute asks the advertisement service to take expired ad positions
 * offline, with a log line before and after the call.
 */
package com.zennerix.localnews.admin.timer;

import com.zennerix.localnews.admin.service.base.AdvertisementService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 每分钟进行过期广告位的检查，并进行下架
 **/
@Component
public class AdvertOfflineTimer extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(AdvertOfflineTimer.class);

    private final AdvertisementService advertisementService;

    public AdvertOfflineTimer(AdvertisementService advertisementService) {
        this.advertisementService = advertisementService;
    }

    @Override
    protected ReturnT<String> service(String param) {
        log.info("==================下线过期广告位定时任务开启===================");
        advertisementService.offlineAdvertPosition();
        log.info("==================下线过期广告位定时任务结束===================");
        // There is no try block, so an exception from the service passes up to the caller; SUCCESS
        // is returned only when the call completes.
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "每分钟扫描过期广告位，对过期广告位进行下架";
    }

    public String cron() {
        // Cron with seconds first: fires at second 0 of every minute.
        return "0 */1 * * * ?";
    }
}
