/*
 * Declares the Spring Cloud Stream channels for medal counter messages: one output the sender
 * writes to and one input the listener consumes.
 */
package com.zennerix.localnews.user.medal.msg;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.SubscribableChannel;

/**
 * 用户勋章监听处理器
 */
public interface UserMedalProcessor {
    /**
     * Name of the output channel bean. The sender's qualifier uses it to select this channel.
     */
    String USER_MEDAL_OUTPUT = "userMedalOutPut";
    /**
     * Name of the input channel that the listener's stream-listener annotation subscribes to.
     */
    String USER_MEDAL_INPUT = "userMedalInput";

    /**
     * ->输出
     */
    @Output(USER_MEDAL_OUTPUT)
    MessageChannel userMedalOutPut();

    /**
     * ->输入
     */
    @Input(USER_MEDAL_INPUT)
    SubscribableChannel userMedalInput();
}
