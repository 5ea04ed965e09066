/*
 * A scheduled pool that turns every execute and submit call into a one-shot task delayed by
 * delayTime seconds, so the work runs later rather than at once. Direct schedule calls keep the
 * delay the caller passes. Only the two-argument constructor sets delayTime; with the other
 * constructors it stays 0 and tasks are scheduled with no delay.
 */
package com.zennerix.localnews.merchant.config;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自定义定时线程池，将所有任务递交为延迟任务
 */
public class CustomScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    private static final Logger log = LoggerFactory.getLogger(CustomScheduledThreadPoolExecutor.class);

    private int delayTime;

    public CustomScheduledThreadPoolExecutor(int corePoolSize, int delayTime) {
        super(corePoolSize);
        this.delayTime = delayTime;
    }

    public CustomScheduledThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    public CustomScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    public CustomScheduledThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, rejectedExecutionHandler);
    }

    public CustomScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, threadFactory, rejectedExecutionHandler);
    }

    @Override
    public void execute(Runnable command) {
        log.info("递交任务，转为延迟任务");
        // Calls the parent schedule directly, so the logging override below is not reached and
        // only the line above is logged.
        super.schedule(command, this.delayTime, TimeUnit.SECONDS);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit){
        log.info("递交延迟任务");
        return super.schedule(command,delay,unit);
    }

    @Override
    public Future<?> submit(Runnable task){
        log.info("递交任务，转为延迟任务");
        // Returns the ScheduledFuture, so a caller can cancel the task before its delay ends or
        // wait for it to finish.
        return super.schedule(task,this.delayTime,TimeUnit.SECONDS);
    }

    @Override
    public Future<?> submit(Callable task){
        log.info("递交任务，转为延迟任务");
        return super.schedule(task,this.delayTime,TimeUnit.SECONDS);
    }
}
