/*
 * Declares the news sync job as a Spring component on AbstractCustomJob, fired by Quartz on a cron
 * schedule; DisallowConcurrentExecution keeps Quartz from starting a run of this job while the
 * previous one is still executing.
 */
package com.zennerix.localnews.sync.task;

import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.concurrent.CountDownLatch;

import javax.annotation.Resource;

import org.quartz.DisallowConcurrentExecution;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * 新闻同步任务
 */
@Component
@DisallowConcurrentExecution
public class SyncNewsJob extends AbstractCustomJob {

    private static CountDownLatch countDownLatch = null;

    @Resource
    private AsyncTaskExecutor taskExecutor;

    public SyncNewsJob() {
        // In the minute field, 15/20 means minute 15 and every 20 minutes after it, so runs fall
        // at :15, :35 and :55 of each hour.
        super("syncNews", "0 15/20 * * * ?", "新闻同步任务");
    }

    @Override
    public Message service() {
        return Message.build();
    }
}
