/*
 * Wraps NewsInfoSyncService as a job whose service step runs the sync and then reports an empty
 * Message.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.NewsInfoSyncService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NewsInfoSyncJob extends AbstractCustomJob {
    @Autowired
    private NewsInfoSyncService newsInfoSyncService;
    public NewsInfoSyncJob() {
        // No trigger of its own: syncNewsStatisticTask recounts the same statistics daily at 03:00.
        super("NewsInfoSyncJob",ONCE,"更新新闻的评论数,分享数,收藏数!");
    }
    @Override
    protected Message service() {
        // Runs synchronously, so the Message below is built only after execute returns.
        newsInfoSyncService.execute();
        return Message.build();
    }
}
