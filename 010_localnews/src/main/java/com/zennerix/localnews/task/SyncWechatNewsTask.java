/*
 * Runs the WeChat official-account news sync on a schedule. The overridden service hook logs a
 * start time, hands all the work to WechatNewsSyncService.sync, logs an end time and returns
 * success.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.WechatNewsSyncService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Description: 同步微信公众号数据定时任务
 */
@Component
public class SyncWechatNewsTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(SyncWechatNewsTask.class);
    @Resource
    private WechatNewsSyncService wechatNewsSyncService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("开始同步微信公众号新闻数据! 当前时间：{}", new Date());
        // If sync throws, the exception propagates, so the end log line and the success result are
        // both skipped.
        wechatNewsSyncService.sync();
        log.info("结束同步微信公众号新闻数据! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncWechatNewsTask";
    }

    public String cron() {
        // Seconds, minutes, hours and so on: 25/20 fires at minute 25 and then every 20 minutes
        // within the hour, so at :25:00 and :45:00 each hour.
        return "0 25/20 * * * ?";
    }

    public String description() {
        return "微信公众号新闻同步任务";
    }
}
