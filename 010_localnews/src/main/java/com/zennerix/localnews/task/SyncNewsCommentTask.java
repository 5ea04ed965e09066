/*
 * Scheduled job that syncs news comment counts once a day through
 * NewsInfoSyncService.syncNewsComment, with start and end log lines.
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
 * 同步新闻评论数
 */
@Component
public class SyncNewsCommentTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncNewsCommentTask.class);
    @Resource
    private NewsInfoSyncService newsInfoSyncService;

    /**
     * A public override. SUCCESS is returned only after syncNewsComment returns; an exception from
     * it propagates.
     */
    @Override
    public ReturnT<String> service(String s) {
        log.info("开始同步新闻评论数! 当前时间：{}", new Date());
        newsInfoSyncService.syncNewsComment();
        log.info("结束同步新闻评论数! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncNewsCommentTask";
    }

    /**
     * Runs daily at 05:00:00, two hours after the 03:00 clean-up and statistics jobs.
     */
    public String cron() {
        return "0 0 5 * * ?";
    }

    public String description() {
        return "新闻评论同步";
    }

}
