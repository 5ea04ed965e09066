/*
 * Scheduled daily task that asks the medal service to take expired custom medals offline, with a
 * log line before and after the call.
 */
package com.zennerix.localnews.admin.timer.medal;

import com.zennerix.localnews.admin.service.medal.MedalManageService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 定制勋章定时下线
 **/
@Component
public class CustomMedalExpiredTimer extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(CustomMedalExpiredTimer.class);

    @Autowired
    private MedalManageService medalManageService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("==================下架过期定制勋章定时任务开启===================");
        medalManageService.offlineExpiredCustomMedal();
        log.info("==================下架过期定制勋章定时任务结束===================");
        // An exception from the service is not caught, so it ends the run without returning
        // SUCCESS.
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "下架过期定制勋章定时任务";
    }

    public String cron() {
        // Fires at 00:01:00 each day: second 0, minute 1, hour 0, every day of the month.
        return "0 1 0 */1 * ? ";
    }
}
