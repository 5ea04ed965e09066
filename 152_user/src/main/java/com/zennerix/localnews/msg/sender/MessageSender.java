/*
 * Routes messages by kind. Push messages and user events are direct calls into injected services,
 * while DingTalk messages go through send, which resolves a MessageChannel bean by name at call
 * time.
 */
package com.zennerix.localnews.msg.sender;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.event.UserEventService;
import com.zennerix.localnews.msg.produce.PushMsgSupplyService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.stereotype.Component;

/**
 * Sends messages to the msg service: a push message to its push service (PushMsgSupplyService, which hands a
 * message with a receive scope to the scope's distribute strategy and one for users to "singlePushOutput"),
 * a user event to its user event service (UserEventService, as its facade/user/event/add route), a DingTalk
 * message to "dingtalkOutput" over its stream output channel. The channel is the one the msg service binds;
 * when none is bound in this program the message is logged and dropped.
 */
@Component
public class MessageSender {

    private static final Logger log = LoggerFactory.getLogger(MessageSender.class);

    /**
     * Bean name looked up for DingTalk messages. It is package-private, so code in the same
     * package can refer to it.
     */
    static final String DINGTALK_OUTPUT = "dingtalkOutput";

    private final ApplicationContext applicationContext;

    private final PushMsgSupplyService pushMsgSupplyService;

    private final UserEventService userEventService;

    public MessageSender(ApplicationContext applicationContext, @Lazy PushMsgSupplyService pushMsgSupplyService,
                         @Lazy UserEventService userEventService) {
        this.applicationContext = applicationContext;
        this.pushMsgSupplyService = pushMsgSupplyService;
        this.userEventService = userEventService;
    }

    public void sendPushMessage(PushMessage message) {
        pushMsgSupplyService.pushMsg(message);
    }

    public void sendUserEvent(PushPayloadInfo payloadInfo) {
        userEventService.add(payloadInfo);
    }

    public void sendDingtalk(DingtalkMessage message) {
        send(DINGTALK_OUTPUT, message);
    }

    /**
     * Looks up the channel on every call without caching, so a channel registered after startup is
     * still found.
     */
    private void send(String channelName, Object payload) {
        MessageChannel channel;
        try {
            channel = applicationContext.getBean(channelName, MessageChannel.class);
        } catch (BeansException e) {
            // A missing bean, or one of another type, ends here: the payload is logged and
            // dropped, and no exception reaches the caller.
            log.warn("消息通道[{}]不存在，消息未发送：{}", channelName, payload);
            return;
        }
        log.debug("发送消息到[{}]：{}", channelName, payload);
        // The payload is wrapped without headers, and the boolean that send returns is ignored.
        channel.send(MessageBuilder.withPayload(payload).build());
    }
}
