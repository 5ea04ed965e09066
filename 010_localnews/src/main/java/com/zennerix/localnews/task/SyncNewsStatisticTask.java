/*
 * Scheduled job that once a day calls NewsInfoSyncService.execute. Its description says this
 * refreshes comment, share and favourite counts of short videos and posts.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.NewsInfoSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻相关计数信息
 */
@Component
public class SyncNewsStatisticTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncNewsStatisticTask.class);
    @Resource
    private NewsInfoSyncService newsInfoSyncService;

    /**
     * SUCCESS is returned once execute returns normally; an exception from execute propagates.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步新闻静态数据! 当前时间：{}", new Date());
        newsInfoSyncService.execute();
        log.info("结束同步新闻静态数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncNewsStatisticTask";
    }

    /**
     * Daily at 03:00:00, the same moment as CleanNewsTask. They are separate jobs, and nothing
     * here orders them.
     */
    public String cron() {
        return "0 0 3 * * ?";
    }

    public String description() {
        return "更新小视频/帖子的评论数,分享数,收藏数";
    }

}
