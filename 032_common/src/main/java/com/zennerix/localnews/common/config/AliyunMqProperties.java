/*
 * Spring component whose fields are filled through their setters from configuration under the
 * aliyun.mq prefix. It gives one shared access key pair, plus a topic, producer id and consumer id
 * for each of four message channels: general, mp, sms and push. It holds no logic, and other beans
 * read the values through the getters. Any key missing from configuration leaves its field null,
 * so a reader must handle an unconfigured channel.
 */
package com.zennerix.localnews.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "aliyun.mq")
public class AliyunMqProperties {
    /**
     * Used together with accessSecret as the one credential pair for every channel below.
     */
    private String accessKey;

    /**
     * 密钥
     */
    private String accessSecret;

    /**
     * 主题名称
     */
    private String topic;

    /**
     * Producer and consumer ids belong to the general topic field above.
     */
    private String producerId;

    private String consumerId;

    /**
     * 公众号消息相关
     */
    private String mpTopic;

    /**
     * Producer id for mpTopic; mpConsumerId is its consumer-side counterpart.
     */
    private String mpProducerId;

    private String mpConsumerId;

    /**
     * 短信相关消息
     */
    private String smsTopic;

    /**
     * Producer id for smsTopic; smsConsumerId is its consumer-side counterpart.
     */
    private String smsProducerId;

    private String smsConsumerId;

    /**
     * PUSH消息
     */
    private String pushTopic;

    /**
     * Producer id for pushTopic; pushConsumerId is its consumer-side counterpart.
     */
    private String pushProducerId;

    private String pushConsumerId;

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
