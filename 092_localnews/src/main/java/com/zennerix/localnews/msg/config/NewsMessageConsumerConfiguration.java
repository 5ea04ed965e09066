/*
 * Builds one ONS consumer that Spring starts after creation and shuts down when the context
 * closes. Connection settings come from aliyun.mq properties. The access key and secret default to
 * empty strings when unset, but the topic and name server address have no default, so startup
 * fails if either is missing. Messages on the topic whose tag matches the expression are delivered
 * to NewsMessageListener.
 */
package com.zennerix.localnews.msg.config;

import com.aliyun.openservices.ons.api.PropertyKeyConst;
import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.aliyun.openservices.ons.api.bean.Subscription;
import com.zennerix.localnews.msg.listener.NewsMessageListener;

import java.util.Collections;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Subscribes NewsMessageListener to the news action tags of the ONS topic.
 */
@Configuration
public class NewsMessageConsumerConfiguration {

    /**
     * Tags joined by '||' match a message carrying any one of them; a consumer for a new tag gets
     * nothing until that tag is added here.
     */
    static final String NEWS_ACTION_TAGS = "comment||view||video_share"
            + "||user_recommend_attribute||user_recommend_behavior||user_recommend_position";

    @Bean(initMethod = "start", destroyMethod = "shutdown")
    public ConsumerBean newsActionConsumerBean(@Value("${aliyun.mq.accessKey:}") String accessKey,
                                               @Value("${aliyun.mq.accessSecret:}") String accessSecret,
                                               @Value("${aliyun.mq.topic}") String topic,
                                               @Value("${aliyun.mq.namesrvAddr}") String namesrvAddr,
                                               @Value("${aliyun.mq.newsActionConsumerId:GID_LOCALNEWS_MSG_NEWS_ACTION}") String groupId,
                                               NewsMessageListener newsMessageListener) {
        Properties properties = new Properties();
        properties.put(PropertyKeyConst.AccessKey, accessKey);
        properties.put(PropertyKeyConst.SecretKey, accessSecret);
        properties.put(PropertyKeyConst.GROUP_ID, groupId);
        properties.put(PropertyKeyConst.NAMESRV_ADDR, namesrvAddr);
        Subscription subscription = new Subscription();
        subscription.setTopic(topic);
        subscription.setExpression(NEWS_ACTION_TAGS);
        ConsumerBean consumerBean = new ConsumerBean();
        consumerBean.setProperties(properties);
        // One subscription maps the whole tag expression to a single listener, so every matched
        // tag reaches the same NewsMessageListener.
        consumerBean.setSubscriptionTable(Collections.singletonMap(subscription, newsMessageListener));
        return consumerBean;
    }
}
