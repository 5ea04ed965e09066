/*
 * Scheduled job that, on each trigger, asks ChatRoomService to run its chat-room preservation
 * routine and then reports success to the scheduler. The taskName, cron and description methods
 * supply the registration details that AbstractCronTask uses.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.service.ChatRoomService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 聊天室保活任务
 *
 */
@Component
public class ChatRoomPreservationTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(ChatRoomPreservationTask.class);


    @Autowired
    private ChatRoomService chatRoomService;

    @Override
    protected ReturnT<String> service(String param) {
        chatRoomService.preservationChatRoom();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "chatRoomPreservationTask";
    }

    public String cron() {
        // Fires at second 0 of minutes 0 and 30 of every hour, for example 10:00:00 and 10:30:00.
        return "0 0/30 * * * ? ";
    }

    public String description() {
        return "聊天室保活定时任务";
    }

}
