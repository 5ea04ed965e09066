/*
 * Scheduled job that every five minutes consumes pending news statistics through
 * NewsStatisticService.sync. Start and end log lines bracket the call, and it reports success to
 * the scheduler.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.NewsStatisticService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 消费新闻静态数据
 */
@Component
public class ConsumeNewsStatisticTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(ConsumeNewsStatisticTask.class);
    @Resource
    private NewsStatisticService newsStatisticService;

    /**
     * SUCCESS is returned unconditionally once sync returns; an exception thrown by sync
     * propagates instead.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始消费新闻静态数据！当前时间：{}", new Date());
        newsStatisticService.sync();
        log.info("结束消费新闻静态数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "consumeNewsStatisticTask";
    }

    /**
     * 0/5 in the minute field starts at minute 0 and steps by 5, firing at :00, :05, up to :55 of
     * every hour.
     */
    public String cron() {
        return "0 0/5 * * * ?";
    }

    public String description() {
        return "消费新闻静态数据，阅读数增加，分享数增加等";
    }

}
