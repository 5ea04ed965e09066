/*
 * Scheduled job that calls MessageService.syncLastChatTime twice an hour, logging start and end
 * times. Unlike most sibling tasks it receives its service through the constructor, so the final
 * field is set once when the bean is created.
 */
package com.zennerix.localnews.task;

import com.zennerix.localnews.service.MessageService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 同步最后聊天时间
 */
@Component
public class SyncChatTimeTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(SyncChatTimeTask.class);
    private final MessageService messageService;

    /**
     * SUCCESS is returned only after syncLastChatTime returns normally; an exception from it
     * propagates and skips the end log.
     */
    @Override
    protected ReturnT<String> service(String s) {
        log.info("开始同步最后聊天时间! 当前时间：{}", new Date());
        messageService.syncLastChatTime();
        log.info("结束同步最后聊天时间! 当前时间：{}", new Date());
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "syncLastChatTime";
    }

    /**
     * Fires at second 0 of minutes 0 and 30, so runs are thirty minutes apart.
     */
    public String cron() {
        return "0 0/30 * * * ?";
    }

    public String description() {
        return "同步最后聊天时间";
    }

    @Autowired
    public SyncChatTimeTask(MessageService messageService) {
        this.messageService = messageService;
    }
}
