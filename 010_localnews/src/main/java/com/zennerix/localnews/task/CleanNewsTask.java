/*
 * Scheduled job that runs the news clean-up once a day, logging start and end times around a
 * single NewsCleanService.clean call and reporting success to the scheduler.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.NewsCleanService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻表清理
 */
@Component
public class CleanNewsTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(CleanNewsTask.class);

    @Resource
    private NewsCleanService newsCleanService;

    /**
     * If clean throws, the exception leaves this method before SUCCESS is returned, so the end log
     * line is skipped as well.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始定时清理新闻! 当前时间：{}", new Date());
        newsCleanService.clean();
        log.info("结束定时清理新闻! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "cleanNewsTask";
    }

    /**
     * Seconds-first cron (second 0, minute 0, hour 3, any day), so it runs at 03:00:00 every day.
     */
    public String cron() {
        return "0 0 3 * * ?";
    }

    public String description() {
        return "新闻推荐池定期清理任务";
    }

}
