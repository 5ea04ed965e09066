/*
 * Scheduled job that every five minutes runs NewsSyncService.newsPublishSync, which its
 * description calls compensating news waiting to be published, and returns success.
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
 * 新闻待发布表同步
 */
@Component
public class SyncNewsPublishTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncNewsPublishTask.class);
    @Resource
    private NewsSyncService newsSyncService;

    /**
     * SUCCESS is returned once newsPublishSync returns; failures surface as exceptions rather than
     * a failed result.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步待发布新闻! 当前时间：{}", new Date());
        newsSyncService.newsPublishSync();
        log.info("结束同步待发布新闻! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncNewsPublishTask";
    }

    /**
     * Same schedule as ConsumeNewsStatisticTask: minutes 0, 5, up to 55 of each hour.
     */
    public String cron() {
        return "0 0/5 * * * ?";
    }

    public String description() {
        return "补偿待发布新闻";
    }

}
