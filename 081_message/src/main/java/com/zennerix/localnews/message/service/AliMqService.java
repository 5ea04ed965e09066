package com.zennerix.localnews.message.service;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendResult;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;

import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Implementations are told of every context refresh and are handed the application context, so
 * producers can be set up once all beans exist. Messages are built by tag and body and then sent
 * as a separate step.
 */
public interface AliMqService extends ApplicationListener<ContextRefreshedEvent>, ApplicationContextAware {
    /**
     * 创建消息
     *
     * @param tag 消息标签
     * @param body 消息体
     * @return
     */
    <T> Message createMessage(String tag, T body);

    /**
     * 发送消息
     *
     * @param message
     * @return
     */
    SendResult send(Message message);

    /**
     * 创建消息
     *
     * @param tag  消息标签{@link AliMqMsgTagEnum}
     * @param body 消息内容
     * @param <T>  消息体类型
     * @return
     */
    <T> Message createMessage(AliMqMsgTagEnum tag, T body);
}
