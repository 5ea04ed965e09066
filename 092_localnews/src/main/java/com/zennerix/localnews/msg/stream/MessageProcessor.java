/*
 * Declares Spring Cloud Stream bindings for the message center: input channels consumed from MQ
 * and output channels used to publish to it. The string constants are the binding names referenced
 * by the @Input and @Output annotations, so each binding's broker destination is configured by
 * that name under spring.cloud.stream.bindings. Single push, batch push and DingTalk each have an
 * input and output pair. User events have only an output binding and user logout only an input.
 */
package com.zennerix.localnews.msg.stream;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中心MQ
 *
 */
public interface MessageProcessor {

    /**
     * 单个推送测试
     */
    String SINGLE_PUSH_INPUT = "singlePushInput";
    /**
     * A binding name separate from the input, so the producer side is configured on its own.
     */
    String SINGLE_PUSH_OUTPUT = "singlePushOutput";


    /**
     * 批量推送队列
     */
    String BATCH_PUSH_INPUT = "batchPushInput";
    /**
     * Like the single-push pair, input and output are distinct bindings configured independently.
     */
    String BATCH_PUSH_OUTPUT = "batchPushOutput";

    /**
     * 用户事件队列
     */
    String USER_EVENT_OUTPUT = "userEventOutput";

    /**
     * 用户注销并且没有历史行为的队列
     */
    String USER_LOGOUT_INPUT = "userLogoutInput";

    /**
     * 钉钉消息队列
     */
    String DINGTALK_INPUT = "dingtalkInput";
    /**
     * DingTalk producer binding, paired with DINGTALK_INPUT.
     */
    String DINGTALK_OUTPUT = "dingtalkOutput";

    /**
     * 用户注销并且没有历史行为的消费者
     *
     * @return
     */
    @Input(USER_LOGOUT_INPUT)
    SubscribableChannel userLogoutOutput();

    /**
     * 单条推送消费者
     *
     * @return
     */
    @Input(SINGLE_PUSH_INPUT)
    SubscribableChannel singlePushInput();

    /**
     * 单个消息推送生产着
     *
     * @return
     */
    @Output(SINGLE_PUSH_OUTPUT)
    MessageChannel singlePushOutput();

    /**
     * 批量推送消费者
     *
     * @return
     */
    @Input(BATCH_PUSH_INPUT)
    SubscribableChannel batchPushInput();

    /**
     * 批量推送生产着
     *
     * @return
     */
    @Output(BATCH_PUSH_OUTPUT)
    MessageChannel batchPushOutput();

    /**
     * 用户事件生产者
     *
     * @return
     */
    @Output(USER_EVENT_OUTPUT)
    MessageChannel userEventOutput();

    /**
     * 钉钉消息消费者
     *
     * @return
     */
    @Input(DINGTALK_INPUT)
    SubscribableChannel dingtalkInput();

    /**
     * 钉钉消息生产者
     *
     * @return
     */
    @Output(DINGTALK_OUTPUT)
    MessageChannel dingtalkOutput();
}
