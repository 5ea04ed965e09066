/*
 * Declares the message-channel binding for hot-post read events: one output channel the sender
 * publishes to and one input channel the listener subscribes to.
 */
package com.zennerix.localnews.news.hotpost.msg;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.SubscribableChannel;

/**
 * hotPostOutPut : 用户点击有奖热文消息生产者
 * hotPostInput : 消息消费者
 */
public interface HotPostProcessor {

    String HOT_POST_OUTPUT = "hotPostOutPut";
    String HOT_POST_INPUT = "hotPostInput";

    /**
     * 用户点击阅读热文消息生产者
     *
     * @return
     */
    @Output(HOT_POST_OUTPUT)
    MessageChannel hotPostOutPut();

    /**
     * 监听用户阅读热文消息
     *
     * @return
     */
    @Input(HOT_POST_INPUT)
    SubscribableChannel hotPostInput();
}
