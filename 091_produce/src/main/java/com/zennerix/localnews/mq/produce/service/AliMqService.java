package com.zennerix.localnews.mq.produce.service;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendResult;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;

import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 发送阿里mq消息
 */
public interface AliMqService extends ApplicationListener<ContextRefreshedEvent>, ApplicationContextAware {
    /**
     * 创建对象类型消息体
     * @param tag
     * @param body
     * @param <T>
     * @return
     */
    <T> Message createMessage(String tag, T body);

    /**
     * 发送消息
     * @param message
     * @return
     */
    SendResult send(Message message);

    /**
     * 根据mq消息类型枚举创建消息体
     * @param tag
     * @param body
     * @param <T>
     * @return
     */
    <T> Message createMessage(AliMqMsgTagEnum tag, T body);
}
