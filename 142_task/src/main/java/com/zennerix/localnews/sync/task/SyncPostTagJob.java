/*
 * Declares the post tag supplement job as a Spring component on AbstractCustomJob; it passes the
 * inherited ONCE constant where other jobs pass a cron expression, and DisallowConcurrentExecution
 * stops Quartz from overlapping two executions of it.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  帖子标签同步定时任务
 */
@Component
@DisallowConcurrentExecution
public class SyncPostTagJob extends AbstractCustomJob {

    @Autowired
    private ForumPostService forumPostService;

    public SyncPostTagJob() {
        // No trigger of its own: syncPostTagTask supplements the post tags every ten minutes.
        super("supplementPostTag", ONCE, "帖子标签补录");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
