/*
 * Declares the short video sync job as a Spring component on AbstractCustomJob, built with the
 * inherited ONCE constant rather than a cron expression.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.VideoSyncService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 小视频同步定时任务
 */
@Component
public class SyncVideoJob extends AbstractCustomJob {

    @Resource
    private VideoSyncService videoSyncService;

    public SyncVideoJob() {
        // No trigger of its own: syncVideoTask syncs the videos at :10, :30 and :50.
        super("syncVideo", ONCE, "小视频同步任务");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
