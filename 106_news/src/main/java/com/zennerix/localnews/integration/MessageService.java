package com.zennerix.localnews.integration;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.sender.MessageSender;

import org.springframework.stereotype.Service;

/**
 * 推送消息：交给消息服务发送
 */
@Service("newsMessageService")
public class MessageService {

    private final MessageSender messageSender;

    public MessageService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void pushMessage(PushMessage pushMessage) {
        messageSender.sendPushMessage(pushMessage);
    }
}
