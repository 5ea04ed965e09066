/*
 * Daily job that logs a start line and then calls IMService.countAndPush. Per the task
 * description, that call watches users who start private chats often and alerts operators. The
 * scheduler gets SUCCESS whenever the call returns.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.service.IMService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 即时通讯定时任务
 */

@Component
public class IMMessagePushTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(IMMessagePushTask.class);

    @Resource
    private IMService imService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("即时通讯钉钉监控开始运行");
        imService.countAndPush();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "imMessagePushTask";
    }

    public String cron() {
        // Fires once a day at 22:00:00.
        return "0 0 22 * * ?";
    }

    public String description() {
        return "即时通讯钉钉监控,对频繁发起私聊的用户进行监控,提醒运营重点监控对应的用户";
    }

}
