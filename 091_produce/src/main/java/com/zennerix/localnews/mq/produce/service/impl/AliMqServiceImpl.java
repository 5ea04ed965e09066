/*
 * Builds and sends ONS messages. createMessage picks the topic from the tag, serializes the body
 * and assigns a random key, and send hands the message to one lazily obtained Producer. That
 * Producer is resolved on the first send or on this service's own context refresh, whichever comes
 * first, and is reused for every later send.
 */
package com.zennerix.localnews.mq.produce.service.impl;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.PropertyKeyConst;
import com.aliyun.openservices.ons.api.SendResult;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.produce.service.AliMqService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Service;

/**
 * 阿里mq消息发送：短信标签发往短信 topic，推送标签发往推送 topic，其余发往用户 topic；消息体为 json。
 * 容器刷新后取容器中的 Producer，没有时按 aliyun.mq 配置（name server 为 aliyun.mq.namesrvAddr）创建 ONS Producer。
 * 同时实现 message 模块的同名接口（两者方法相同）。
 */
@Service("produceAliMqService")
public class AliMqServiceImpl implements AliMqService, com.zennerix.localnews.message.service.AliMqService,
        com.zennerix.localnews.msg.produce.AliMqService {

    private final AliyunMqProperties aliyunMqProperties;

    private final ObjectMapper objectMapper;

    private final String namesrvAddr;

    private ApplicationContext applicationContext;

    /**
     * Volatile so that the double-checked lookup in getProducer publishes a fully started Producer
     * to other threads.
     */
    private volatile Producer producer;

    public AliMqServiceImpl(AliyunMqProperties aliyunMqProperties, ObjectMapper objectMapper,
                            @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        this.aliyunMqProperties = aliyunMqProperties;
        this.objectMapper = objectMapper;
        this.namesrvAddr = namesrvAddr;
    }

    @Override
    public <T> Message createMessage(String tag, T body) {
        Message message = new Message(topicOf(tag), tag, toBytes(body));
        // A new UUID on every call, so two messages with the same body still get different keys.
        message.setKey(UUID.randomUUID().toString());
        return message;
    }

    @Override
    public <T> Message createMessage(AliMqMsgTagEnum tag, T body) {
        return createMessage(tag.getTag(), body);
    }

    @Override
    public SendResult send(Message message) {
        return getProducer().send(message);
    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // The reference check skips refresh events from other contexts, such as a child context,
        // so their refreshes do not trigger the lookup.
        if (event.getApplicationContext() == applicationContext) {
            getProducer();
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    private Producer getProducer() {
        if (producer == null) {
            synchronized (this) {
                if (producer == null) {
                    // A Producer bean in the context is used if there is one; otherwise one is
                    // built from the aliyun.mq settings.
                    Producer found = applicationContext.getBeanProvider(Producer.class).getIfAvailable();
                    if (found == null) {
                        Properties properties = new Properties();
                        // Properties rejects null values, so the access key, secret and producer
                        // id must all be set, or these puts throw NullPointerException.
                        properties.put(PropertyKeyConst.AccessKey, aliyunMqProperties.getAccessKey());
                        properties.put(PropertyKeyConst.SecretKey, aliyunMqProperties.getAccessSecret());
                        properties.put(PropertyKeyConst.GROUP_ID, aliyunMqProperties.getProducerId());
                        properties.put(PropertyKeyConst.NAMESRV_ADDR, namesrvAddr);
                        found = ONSFactory.createProducer(properties);
                    }
                    // A Producer taken from the context may already be running, so start is called
                    // only when it is not.
                    if (!found.isStarted()) {
                        found.start();
                    }
                    producer = found;
                }
            }
        }
        return producer;
    }

    private String topicOf(String tag) {
        // Example: "sms" goes to the SMS topic and "push_group" to the push topic.
        // "user_recommend_attribute", or any unknown tag, goes to the user topic.
        if (AliMqMsgTagEnum.SMS.getTag().equals(tag)) {
            return aliyunMqProperties.getSmsTopic();
        }
        if (AliMqMsgTagEnum.PUSH.getTag().equals(tag) || AliMqMsgTagEnum.PUSH_ALL.getTag().equals(tag)
                || AliMqMsgTagEnum.PUSH_GROUP.getTag().equals(tag)) {
            return aliyunMqProperties.getPushTopic();
        }
        return aliyunMqProperties.getTopic();
    }

    private byte[] toBytes(Object body) {
        // A String body is sent as its UTF-8 bytes, not as a JSON string: "hi" becomes the two
        // bytes h and i, not the quoted "hi".
        if (body instanceof String) {
            return ((String) body).getBytes(StandardCharsets.UTF_8);
        }
        try {
            return objectMapper.writeValueAsBytes(body);
        } catch (JsonProcessingException e) {
            // A serialization failure surfaces from createMessage as IllegalArgumentException,
            // with the Jackson error as its cause.
            throw new IllegalArgumentException("消息体无法序列化", e);
        }
    }
}
