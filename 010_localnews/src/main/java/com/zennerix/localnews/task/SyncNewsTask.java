/*
 * Scheduled job that calls NewsSyncService.syncNews three times an hour, with log lines around the
 * call, and returns success.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.NewsSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻表同步
 */
@Component
public class SyncNewsTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncNewsTask.class);
    @Resource
    private NewsSyncService newsSyncService;

    /**
     * SUCCESS is returned unconditionally after syncNews returns; an exception from it propagates.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始定时清理新闻! 当前时间：{}", new Date());
        newsSyncService.syncNews();
        log.info("结束定时清理新闻! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncNews";
    }

    /**
     * 15/20 starts at minute 15 and steps by 20, firing at :15, :35 and :55, then at :15 of the
     * next hour.
     */
    public String cron() {
        return "0 15/20 * * * ?";
    }

    public String description() {
        return "新闻同步任务";
    }

}
