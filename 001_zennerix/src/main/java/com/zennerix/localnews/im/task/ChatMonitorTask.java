/*
 * Scheduled job that logs a start line and then has `IMService` count and push, on the cron
 * schedule defined here. It supplies the schedule, description and author that the base job class
 * asks for.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.service.IMService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 即时通讯-钉钉监控
 * Not a bean: the im part's imMessagePushTask pushes the same count daily at 22:00.
 */
public class ChatMonitorTask extends AbstractCronXxlJob {
    private static final Logger log = LoggerFactory.getLogger(ChatMonitorTask.class);
    @Resource
    private IMService imService;

    @Override
    protected void executeLogic() {
        log.info("即时通讯钉钉监控开始运行");
        imService.countAndPush();
    }

    @Override
    public String cron() {
        // Spring-style cron fields (second, minute, hour, day, month, weekday), firing at 22:00:00
        // every day.
        return "0 0 22 * * ?";
    }

    @Override
    public String jobDesc() {
        return "即时通讯钉钉监控,对频繁发起私聊的用户进行监控,提醒运营重点监控对应的用户";
    }

    @Override
    public String author() {
        return "张三";
    }
}
