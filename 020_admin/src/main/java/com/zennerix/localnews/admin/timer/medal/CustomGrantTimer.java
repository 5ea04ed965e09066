/*
 * Scheduled task that runs the custom medal grant once a minute through the medal grant service,
 * with a log line before and after the call.
 */
package com.zennerix.localnews.admin.timer.medal;

import com.zennerix.localnews.admin.service.medal.MedalGrantManageService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 发放定制勋章
 **/
@Component
public class CustomGrantTimer extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(CustomGrantTimer.class);

    @Autowired
    private MedalGrantManageService medalGrantManageService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("==================发放定制勋章定时任务开启===================");
        medalGrantManageService.grantCustomMedal();
        log.info("==================发放成就勋章定时任务结束===================");
        // Exceptions from the grant call are not caught here, so they leave this method and no
        // SUCCESS is returned for that run.
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "发放定制勋章定时任务";
    }

    public String cron() {
        // Cron with seconds first: fires at second 0 of every minute, counting from minute 0.
        return "0 0/1 * * * ? ";
    }
}
