/*
 * Builds two ONS ProducerBean instances from the same credentials and name-server address; they
 * differ only in the group id taken from AliyunMqProperties. Spring starts each bean after
 * creating it and shuts it down when the context closes.
 */
package com.zennerix.localnews.news.produer;

import com.aliyun.openservices.ons.api.PropertyKeyConst;
import com.aliyun.openservices.ons.api.bean.ProducerBean;
import com.zennerix.localnews.common.config.AliyunMqProperties;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * The ONS producers MQSenderService sends with: "producer" to the user topic (aliyun.mq.topic, the program's
 * own producer), "mpProducer" to the public-account topic (aliyun.mq.mpTopic) the spider reads.
 */
@Configuration
public class NewsProducerConfiguration {

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    @Primary
    public ProducerBean producer(AliyunMqProperties aliyunMqProperties, @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        return producerBean(aliyunMqProperties, aliyunMqProperties.getProducerId(), namesrvAddr);
    }

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ProducerBean mpProducer(AliyunMqProperties aliyunMqProperties, @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr) {
        return producerBean(aliyunMqProperties, aliyunMqProperties.getMpProducerId(), namesrvAddr);
    }

    private static ProducerBean producerBean(AliyunMqProperties aliyunMqProperties, String groupId, String namesrvAddr) {
        Properties properties = new Properties();
        // String.valueOf turns a missing setting into the text "null", because Properties rejects
        // null values with an exception.
        properties.put(PropertyKeyConst.AccessKey, String.valueOf(aliyunMqProperties.getAccessKey()));
        properties.put(PropertyKeyConst.SecretKey, String.valueOf(aliyunMqProperties.getAccessSecret()));
        properties.put(PropertyKeyConst.GROUP_ID, String.valueOf(groupId));
        // namesrvAddr comes straight from @Value, which fails startup when the key is absent.
        properties.put(PropertyKeyConst.NAMESRV_ADDR, namesrvAddr);
        ProducerBean producerBean = new ProducerBean();
        producerBean.setProperties(properties);
        return producerBean;
    }
}
