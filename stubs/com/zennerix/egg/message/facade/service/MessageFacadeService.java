// Stand-in for the maker's message facade: push messages go to the msg part's MessageSender (its push service), DingTalk
// messages to the msg service's DingTalk facade (Feign, resolved to this program).
package com.zennerix.egg.message.facade.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.facade.DingtalkFacadeService;
import com.zennerix.localnews.msg.sender.MessageSender;

import org.springframework.stereotype.Component;

@Component("eggMessageFacadeService")
public class MessageFacadeService {

    private final MessageSender messageSender;

    private final DingtalkFacadeService dingtalkFacadeService;

    public MessageFacadeService(MessageSender messageSender, DingtalkFacadeService dingtalkFacadeService) {
        this.messageSender = messageSender;
        this.dingtalkFacadeService = dingtalkFacadeService;
    }

    public void sendPushMessage(PushMessage message) {
        messageSender.sendPushMessage(message);
    }

    public void sendDingtalk(DingtalkMessage message) {
        dingtalkFacadeService.pushDingtalk(message);
    }
}
