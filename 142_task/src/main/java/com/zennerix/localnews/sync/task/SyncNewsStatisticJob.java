/*
 * Declares the job that updates comment, share and favourite counts for short videos and posts, as
 * a Spring component on AbstractCustomJob, passing the inherited ONCE constant where sibling jobs
 * pass a cron expression.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.NewsInfoSyncService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 更新小视频/帖子的统计数据，每天凌晨三点执行
 */
@Component
public class SyncNewsStatisticJob extends AbstractCustomJob {
    @Autowired
    private NewsInfoSyncService newsInfoSyncService;

    public SyncNewsStatisticJob() {
        // No trigger of its own: syncNewsStatisticTask recounts the same statistics daily at 03:00.
        super("NewsInfoSyncJob", ONCE, "更新小视频/帖子的评论数,分享数,收藏数!");
    }

    /**
     * This override is protected, unlike the public service methods of the sibling jobs, so code
     * outside this package and its subclasses cannot call it directly.
     */
    @Override
    protected Message service() {
        return Message.build();
    }
}
