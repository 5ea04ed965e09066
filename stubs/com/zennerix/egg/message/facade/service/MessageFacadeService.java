// Stand-in for the maker's message facade (push and DingTalk messages): hands them to the msg part's MessageSender (RabbitMQ).
package com.zennerix.egg.message.facade.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;

import org.springframework.stereotype.Component;

@Component("eggMessageFacadeService")
public class MessageFacadeService {

    private final MessageSender messageSender;

    public MessageFacadeService(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void sendPushMessage(PushMessage message) {
        messageSender.sendPushMessage(message);
    }

    public void sendDingtalk(DingtalkMessage message) {
        messageSender.sendDingtalk(message);
    }
}
