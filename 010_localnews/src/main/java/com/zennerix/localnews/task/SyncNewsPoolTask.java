/*
 * Scheduled job that syncs the news buffer pool once a day by calling
 * NewsPoolSyncService.syncNewsPool between start and end log lines.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.NewsPoolSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 同步新闻缓冲池
 */
@Component
public class SyncNewsPoolTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncNewsPoolTask.class);

    @Resource
    private NewsPoolSyncService newsPoolSyncService;

    /**
     * A public override. An exception from syncNewsPool escapes before SUCCESS or the end log
     * line.
     */
    @Override
    public ReturnT<String> service(String s) {
        log.info("开始同步缓冲池数据! 当前时间：{}", new Date());
        newsPoolSyncService.syncNewsPool();
        log.info("结束同步缓冲池数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncNewsPool";
    }

    /**
     * Runs daily at 02:00:00, one hour before the 03:00 run of CleanNewsTask.
     */
    public String cron() {
        return "0 0 2 * * ?";
    }

    public String description() {
        return "新闻缓冲池同步任务";
    }

}
