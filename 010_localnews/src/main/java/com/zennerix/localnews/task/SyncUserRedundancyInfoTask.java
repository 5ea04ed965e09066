/*
 * Scheduled job that refreshes user-related redundant data in two steps: it first scans forum
 * posts, then syncs news replies. A single pair of log lines surrounds both steps.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.localnews.service.NewsInfoSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 同步用户相关冗余信息
 */
@Component
public class SyncUserRedundancyInfoTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncUserRedundancyInfoTask.class);
    @Resource
    private ForumPostService forumPostService;
    @Resource
    private NewsInfoSyncService newsInfoSyncService;

    /**
     * The two calls run in sequence. If scanningForumPost throws, syncNewsReply is never reached
     * and SUCCESS is not returned.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始修正用户冗余数据! 当前时间：{}", new Date());
        forumPostService.scanningForumPost();
        newsInfoSyncService.syncNewsReply();
        log.info("结束修正用户冗余数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncUserRedundancyInfoTask";
    }

    /**
     * 0/50 in the minute field matches only minutes 0 and 50, so runs alternate between 50 and 10
     * minutes apart rather than being every 50 minutes.
     */
    public String cron() {
        return "0 0/50 * * * ?";
    }

    public String description() {
        return "用户冗余数据同步任务";
    }

}
