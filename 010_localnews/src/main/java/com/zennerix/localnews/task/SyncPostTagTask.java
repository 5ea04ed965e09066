/*
 * Scheduled job that every ten minutes calls ForumPostService.supplementPostTag to sync and
 * backfill post tags, logging start and end.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 帖子标签同步及补录.
 */
@Component
public class SyncPostTagTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncPostTagTask.class);
    @Resource
    private ForumPostService forumPostService;

    /**
     * SUCCESS is returned once supplementPostTag returns; an exception from it skips the end log
     * and propagates.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步帖子标签信息! 当前时间：{}", new Date());
        forumPostService.supplementPostTag();
        log.info("结束同步帖子标签信息! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncPostTagTask";
    }

    /**
     * Fires at minutes 0, 10, 20, 30, 40 and 50, the same schedule as SyncCouponTask.
     */
    public String cron() {
        return "0 0/10 * * * ?";
    }

    public String description() {
        return "帖子标签补录";
    }

}
