/*
 * Every-minute job that calls ChatRoomService.syncChatRecord and reports SUCCESS when that call
 * returns. Per the task description, the call builds chat-room chat text and puts it in the cache.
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
 * 生成聊天室聊天文案放入缓存
 *
 */
@Component
public class SyncChatRoomChatRecordTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(SyncChatRoomChatRecordTask.class);


    @Autowired
    private ChatRoomService chatRoomService;

    @Override
    protected ReturnT<String> service(String param) {
        chatRoomService.syncChatRecord();
        return ReturnT.SUCCESS;
    }

    public String taskName() {
        return "SyncChatRoomChatRecordTask";
    }

    public String cron() {
        // Fires at second 0 of every minute; the string ends with a trailing space, as the
        // preservation task's cron string does.
        return "0 0/1 * * * ? ";
    }

    public String description() {
        return "生成聊天室聊天文案放入缓存中";
    }

}
