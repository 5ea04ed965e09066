/*
 * Scheduled job that runs HotReplayService.calHotReplay on a cron schedule and reports success.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.service.HotReplayService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AutoSetHotReplayTask extends AbstractCronTask {

    @Resource
    private HotReplayService hotReplayService;

    @Override
    protected ReturnT<String> service(Object param) {
        //设置热评
        hotReplayService.calHotReplay();
        // Success is reported whenever calHotReplay returns. Exceptions from it are not caught
        // here.
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // Fires at second 0 of minutes 0, 10, 20, 30, 40 and 50 of every hour, every day.
        return "0 0/10 * * * ?";
    }


}
