/*
 * Declares two ONS consumers for the message module, one on the push topic and one on the SMS
 * topic. Each is built by OnsConsumerConfiguration.consumerBean from the aliyun.mq settings and
 * its own group id. Spring calls start after creating each bean and shutdown when the context
 * closes.
 */
package com.zennerix.localnews.message.config;

import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.consume.config.OnsConsumerConfiguration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 推送 topic 交给 PushMessageListener（push、push_all），短信 topic 交给 SmsMessageListener（sms）
 */
@Configuration
public class MessageConsumerConfiguration {

    /**
     * The expression joins tags with "||", so this consumer receives only push and push_all
     * messages; push_group messages on the same topic are not delivered to it.
     */
    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean pushMessageConsumerBean(AliyunMqProperties aliyunMqProperties, PushMessageListener listener,
                                                  @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        return OnsConsumerConfiguration.consumerBean(aliyunMqProperties, namesrvAddr, aliyunMqProperties.getPushConsumerId(),
                aliyunMqProperties.getPushTopic(),
                AliMqMsgTagEnum.PUSH.getTag() + "||" + AliMqMsgTagEnum.PUSH_ALL.getTag(), listener);
    }

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean smsMessageConsumerBean(AliyunMqProperties aliyunMqProperties, SmsMessageListener listener,
                                                 @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        // Only the sms tag is subscribed, so other tags on the SMS topic are filtered out before
        // reaching the listener.
        return OnsConsumerConfiguration.consumerBean(aliyunMqProperties, namesrvAddr, aliyunMqProperties.getSmsConsumerId(),
                aliyunMqProperties.getSmsTopic(), AliMqMsgTagEnum.SMS.getTag(), listener);
    }
}
