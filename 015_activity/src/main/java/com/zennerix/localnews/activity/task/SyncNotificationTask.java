/*
 * Scheduled job registered as syncNotificationTask that calls SignFacadeService.noticeUserSign to
 * push reminders to users who signed in yesterday but not yet today. It reports SUCCESS once that
 * call returns.
 */
package com.zennerix.localnews.activity.task;

import com.zennerix.localnews.activity.service.SignFacadeService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SyncNotificationTask extends AbstractCronTask<String> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncNotificationTask.class);

    @Resource
    private SignFacadeService signFacadeService;

    private static final String NAME = "syncNotificationTask";

    /**
     * Seconds-first cron expression that fires every day at 19:00:00.
     */
    private static final String CRON = "0 0 19 * * ?";

    private static final String DESC = "向昨日签到今日未签到的人发送消息推送";

    /**
     * The job argument is ignored, and an exception from noticeUserSign is not caught here, so it
     * leaves this method instead of yielding SUCCESS.
     */
    @Override
    protected ReturnT<String> service(String s) {
        signFacadeService.noticeUserSign();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return NAME;
    }

    public String cron() {
        return CRON;
    }

    public String description() {
        return DESC;
    }
}
