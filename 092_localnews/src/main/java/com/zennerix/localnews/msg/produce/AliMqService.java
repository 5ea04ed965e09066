package com.zennerix.localnews.msg.produce;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendResult;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;

import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Description : ali(阿里)消息
 */
public interface AliMqService extends ApplicationListener<ContextRefreshedEvent>, ApplicationContextAware {

    /**
     * 组装消息
     * @param tag
     * @param content
     * @param <T>
     * @return
     */
    <T> Message createMessage(String tag, T content);


    /**
     * 发送消息
     * @param aliMessage
     * @return
     */
    SendResult send(Message aliMessage);

    /**
     * 组装消息
     *
     * @param tag
     * @param msg
     * @param <T>
     * @return
     */
    <T> Message createMessage(AliMqMsgTagEnum tag, T msg);
}
