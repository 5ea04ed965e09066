/*
 * Wires one Redis pub/sub subscription: the receiver bean is wrapped in a MessageListenerAdapter,
 * and a listener container subscribes that adapter to the USER_UPDATE_EVENT channel on the shared
 * connection factory.
 */
package com.zennerix.localnews.user.config;

import com.zennerix.localnews.common.constant.RedisMessageChannel;
import com.zennerix.localnews.user.attribute.UserVisitRedisMQReceiver;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;

/**
 * Redis 订阅：用户信息变更（频道 user_update_event，后台修改马甲时发布）交给 UserVisitRedisMQReceiver，
 * 更新访问记录里该用户的昵称、头像和性别。
 */
@Configuration
public class UserRedisMessageConfiguration {

    @Bean
    public UserVisitRedisMQReceiver userVisitRedisMQReceiver() {
        return new UserVisitRedisMQReceiver();
    }

    @Bean
    public MessageListenerAdapter userVisitMessageListener(UserVisitRedisMQReceiver userVisitRedisMQReceiver) {
        // The adapter calls receiveMessage by reflection, so renaming that method breaks delivery
        // only at runtime; with the adapter's default serializer the message body arrives as a
        // String.
        return new MessageListenerAdapter(userVisitRedisMQReceiver, "receiveMessage");
    }

    @Bean
    public RedisMessageListenerContainer userRedisMessageListenerContainer(RedisConnectionFactory redisConnectionFactory,
                                                                           MessageListenerAdapter userVisitMessageListener) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(redisConnectionFactory);
        // The channel name comes from RedisMessageChannel, so publishers and this subscription
        // must use the same constant; the container starts listening when the application context
        // starts.
        container.addMessageListener(userVisitMessageListener, new ChannelTopic(RedisMessageChannel.USER_UPDATE_EVENT.getName()));
        return container;
    }
}
