/*
 * Sends forum-deletion events: sendMsg wraps the DTO in a message and pushes it onto the injected
 * MessageProcessor's output channel.
 */
package com.zennerix.localnews.merchant.action.stream;

import com.zennerix.localnews.merchant.common.event.MessageDeleteForumDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.integration.support.MessageBuilder;
import org.springframework.stereotype.Component;

/**
 * @Description: 消息out处理器
 */
@Component
public class MessageOutHandler {

    @Autowired
    private MessageProcessor messageProcessor;

    /**
     * 发送删除动态的消息
     */
    public void sendMsg(MessageDeleteForumDTO messageDeleteForumDTO) {
        // The DTO becomes the only payload, with no headers added, and the boolean result of send
        // is discarded.
        messageProcessor.deleteForumOutput().send(MessageBuilder.withPayload(messageDeleteForumDTO).build());
    }
}
