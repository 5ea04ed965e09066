/*
 * Wraps each payload in a Spring message and sends it on the matching output channel of the
 * MessageProcessor binding: a single PushMessage, a PushMessageBucket, or a bare userId. The
 * result of send is not checked. Push payloads are logged at debug level before they are sent.
 */
package com.zennerix.localnews.msg.stream;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.param.PushMessageBucket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.stereotype.Component;

/**
 * Publishes the message center's push and user event messages on their stream bindings.
 */
@Component
@EnableBinding(MessageProcessor.class)
public class MessageProviderImpl implements MessageProvider {

    private static final Logger log = LoggerFactory.getLogger(MessageProviderImpl.class);

    private final MessageProcessor messageProcessor;

    public MessageProviderImpl(MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    @Override
    public void singlePush(PushMessage message) {
        log.debug("发布单个推送消息：{}", message);
        messageProcessor.singlePushOutput().send(MessageBuilder.withPayload(message).build());
    }

    @Override
    public void batchPush(PushMessageBucket message) {
        log.debug("发布批量推送：{}", message);
        messageProcessor.batchPushOutput().send(MessageBuilder.withPayload(message).build());
    }

    @Override
    public void userEvent(Long userId) {
        // The payload is only the Long userId, and unlike the two push methods this one logs
        // nothing.
        messageProcessor.userEventOutput().send(MessageBuilder.withPayload(userId).build());
    }
}
