/*
 * Declares one subscribable input channel that Spring Cloud Stream binds for incoming messages.
 */
package com.zennerix.localnews.action.stream;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息接收通道定义
 */
public interface MessageProcessor {

    /**
     * Listeners must use this exact channel name to receive its messages.
     */
    String REDUNDANCY_ACTION = "redundanyInput";
    /**
     * 冗余行为消息接收通道
     *
     * @return 通道 redundanyInput
     */
    @Input(REDUNDANCY_ACTION)
    SubscribableChannel redundanyInput();

}
