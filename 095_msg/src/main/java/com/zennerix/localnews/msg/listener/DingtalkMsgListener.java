/*
 * Consumes DingtalkMessage payloads from the binding named by MessageProcessor.DINGTALK_INPUT and
 * passes each straight to DingtalkPushService.push on the listener's thread. Nothing is caught
 * here, so an exception from push propagates back to the stream listener invocation.
 */
package com.zennerix.localnews.msg.listener;

import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.dingtalk.DingtalkPushService;
import com.zennerix.localnews.msg.stream.MessageProcessor;

import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.stereotype.Component;

/**
 * Hands each DingTalk message that a part sends on "dingtalkOutput" to the robot of its scene.
 */
@Component
public class DingtalkMsgListener {

    private final DingtalkPushService dingtalkPushService;

    public DingtalkMsgListener(DingtalkPushService dingtalkPushService) {
        this.dingtalkPushService = dingtalkPushService;
    }

    @StreamListener(MessageProcessor.DINGTALK_INPUT)
    public void handle(DingtalkMessage message) {
        dingtalkPushService.push(message);
    }
}
