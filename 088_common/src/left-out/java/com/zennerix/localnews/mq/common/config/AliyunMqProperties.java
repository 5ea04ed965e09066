/*
 * Holds the message queue settings that Spring Boot binds from configuration keys under aliyun.mq.
 * These are one access key pair, plus a topic, producer id and consumer id for each of four
 * channels: the user broker, the brand account broker, SMS and push. As a component, one instance
 * is created and filled at startup, then injected wherever producers or consumers are set up. Any
 * key left out of the configuration leaves its field null.
 */
package com.zennerix.localnews.mq.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Registers the class as a bean so the properties binder fills it. Relaxed binding lets a key such
 * as aliyun.mq.sms-topic reach setSmsTopic.
 */
@Component
@ConfigurationProperties(prefix = "aliyun.mq")
public class AliyunMqProperties {
    /**
     * One credential pair is shared by all four channels; there is no per-channel pair.
     */
    private String accessKey;
    private String accessSecret;

    //用户所属broker
    private String topic;
    private String producerId;
    private String consumerId;

    //brand账号对应broker
    private String mpTopic;
    private String mpProducerId;
    private String mpConsumerId;

    //smsbroker
    private String smsTopic;
    private String smsProducerId;
    private String smsConsumerId;

    //推送 topic
    private String pushTopic;
    private String pushProducerId;
    private String pushConsumerId;

    /**
     * The binder fills fields through these setters, so removing a setter leaves that field
     * unbound and null.
     */
    public String getPushTopic() {
        return pushTopic;
    }

    public void setPushTopic(String pushTopic) {
        this.pushTopic = pushTopic;
    }

    public String getPushProducerId() {
        return pushProducerId;
    }

    public void setPushProducerId(String pushProducerId) {
        this.pushProducerId = pushProducerId;
    }

    public String getPushConsumerId() {
        return pushConsumerId;
    }

    public void setPushConsumerId(String pushConsumerId) {
        this.pushConsumerId = pushConsumerId;
    }

    public String getSmsTopic() {
        return smsTopic;
    }

    public void setSmsTopic(String smsTopic) {
        this.smsTopic = smsTopic;
    }

    public String getSmsProducerId() {
        return smsProducerId;
    }

    public void setSmsProducerId(String smsProducerId) {
        this.smsProducerId = smsProducerId;
    }

    public String getSmsConsumerId() {
        return smsConsumerId;
    }

    public void setSmsConsumerId(String smsConsumerId) {
        this.smsConsumerId = smsConsumerId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getMpTopic() {
        return mpTopic;
    }

    public void setMpTopic(String mpTopic) {
        this.mpTopic = mpTopic;
    }

    public String getMpProducerId() {
        return mpProducerId;
    }

    public void setMpProducerId(String mpProducerId) {
        this.mpProducerId = mpProducerId;
    }

    public String getMpConsumerId() {
        return mpConsumerId;
    }

    public void setMpConsumerId(String mpConsumerId) {
        this.mpConsumerId = mpConsumerId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }
}
