/*
 * Scheduled job registered as syncSignRankingTask that calls SignFacadeService.syncSignRanking to
 * check the sign-in ranking's headcount and decide whether to open it. It reports SUCCESS after
 * the call returns.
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
public class SyncSignRankingTask extends AbstractCronTask<String> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncSignRankingTask.class);

    @Resource
    private SignFacadeService signFacadeService;

    private static final String NAME = "syncSignRankingTask";

    /**
     * Seconds-first cron expression that fires every day at 00:05:00, five minutes after midnight.
     */
    private static final String CRON = "0 5 0 * * ?";

    private static final String DESC = "核对签到排行榜人数并选择是否开通";

    /**
     * The job argument is unused, and any exception from syncSignRanking propagates out of this
     * method instead of producing SUCCESS.
     */
    @Override
    protected ReturnT<String> service(String s) {
        signFacadeService.syncSignRanking();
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
