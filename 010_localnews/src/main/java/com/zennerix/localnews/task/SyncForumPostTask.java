/*
 * Scheduled job that syncs forum posts via ForumPostService.syncPost every six minutes, logging
 * around the call.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 帖子同步
 */
@Component
public class SyncForumPostTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncForumPostTask.class);
    @Autowired
    ForumPostService forumPostService;

    /**
     * This override is public, while most siblings keep it protected. The result is SUCCESS unless
     * syncPost throws.
     */
    @Override
    public ReturnT<String> service(String s) {
        log.info("开始同步帖子! 当前时间：{}", new Date());
        forumPostService.syncPost();
        log.info("结束同步帖子! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncForumPost";
    }

    /**
     * 0/6 fires at :00, :06, up to :54. Since 60 divides by 6, the gap stays six minutes across
     * the hour boundary.
     */
    public String cron() {
        return "0 0/6 * * * ?";
    }

    public String description() {
        return "帖子同步任务";
    }
}
