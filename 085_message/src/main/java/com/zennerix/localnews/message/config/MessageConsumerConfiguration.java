package com.zennerix.localnews.message.config;

import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.consume.config.OnsConsumerConfiguration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 推送 topic 交给 PushMessageListener（push、push_all），短信 topic 交给 SmsMessageListener（sms）
 */
@Configuration
public class MessageConsumerConfiguration {

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean pushMessageConsumerBean(AliyunMqProperties aliyunMqProperties, PushMessageListener listener) {
        return OnsConsumerConfiguration.consumerBean(aliyunMqProperties, aliyunMqProperties.getPushConsumerId(),
                aliyunMqProperties.getPushTopic(),
                AliMqMsgTagEnum.PUSH.getTag() + "||" + AliMqMsgTagEnum.PUSH_ALL.getTag(), listener);
    }

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean smsMessageConsumerBean(AliyunMqProperties aliyunMqProperties, SmsMessageListener listener) {
        return OnsConsumerConfiguration.consumerBean(aliyunMqProperties, aliyunMqProperties.getSmsConsumerId(),
                aliyunMqProperties.getSmsTopic(), AliMqMsgTagEnum.SMS.getTag(), listener);
    }
}
