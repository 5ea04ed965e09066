/*
 * Builds ONS ConsumerBeans. The static consumerBean helper turns credentials, a group id, a topic
 * and a tag expression into a bean with one subscription bound to one listener. This class also
 * uses it to declare the user-topic consumer, and other configurations reuse it for their own
 * topics.
 */
package com.zennerix.localnews.mq.consume.config;

import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.PropertyKeyConst;
import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.aliyun.openservices.ons.api.bean.Subscription;
import com.zennerix.localnews.common.config.AliyunMqProperties;
import com.zennerix.localnews.mq.consume.listener.TagMessageDispatcher;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 订阅用户 topic（aliyun.mq.topic）的全部标签，交给 TagMessageDispatcher 按标签分发
 */
@Configuration
public class OnsConsumerConfiguration {

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean tagMessageConsumerBean(AliyunMqProperties aliyunMqProperties, TagMessageDispatcher dispatcher,
                                               @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        // The "*" expression subscribes every tag on the user topic and leaves tag selection to
        // the dispatcher.
        return consumerBean(aliyunMqProperties, namesrvAddr, aliyunMqProperties.getConsumerId(),
                aliyunMqProperties.getTopic(), "*", dispatcher);
    }

    /**
     * 按 aliyun.mq 配置创建订阅一个 topic 的消费者（name server 为 aliyun.mq.namesrvAddr）
     */
    public static ConsumerBean consumerBean(AliyunMqProperties aliyunMqProperties, String namesrvAddr, String groupId, String topic,
                                            String expression, MessageListener listener) {
        Properties properties = new Properties();
        // String.valueOf turns a null credential or group id into the text "null" instead of
        // failing the put into Properties. The name server address is put as is and must be
        // non-null.
        properties.put(PropertyKeyConst.AccessKey, String.valueOf(aliyunMqProperties.getAccessKey()));
        properties.put(PropertyKeyConst.SecretKey, String.valueOf(aliyunMqProperties.getAccessSecret()));
        properties.put(PropertyKeyConst.GROUP_ID, String.valueOf(groupId));
        properties.put(PropertyKeyConst.NAMESRV_ADDR, namesrvAddr);
        Subscription subscription = new Subscription();
        subscription.setTopic(topic);
        subscription.setExpression(expression);
        // One topic per bean: the singleton map allows exactly one subscription and one listener.
        Map<Subscription, MessageListener> table = Collections.singletonMap(subscription, listener);
        ConsumerBean consumerBean = new ConsumerBean();
        consumerBean.setProperties(properties);
        consumerBean.setSubscriptionTable(table);
        return consumerBean;
    }
}
