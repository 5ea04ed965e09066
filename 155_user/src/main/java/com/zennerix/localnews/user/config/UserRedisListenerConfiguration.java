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
 * 用户信息（昵称、头像、性别）变更的redis订阅：user_update_event 频道的消息交给 UserVisitRedisMQReceiver.receiveMessage，
 * 更新访问记录中冗余的用户信息
 */
@Configuration
public class UserRedisListenerConfiguration {

    @Bean
    public UserVisitRedisMQReceiver userVisitRedisMQReceiver() {
        return new UserVisitRedisMQReceiver();
    }

    @Bean
    public MessageListenerAdapter userUpdateEventListenerAdapter(UserVisitRedisMQReceiver receiver) {
        return new MessageListenerAdapter(receiver, "receiveMessage");
    }

    @Bean
    public RedisMessageListenerContainer userUpdateEventListenerContainer(RedisConnectionFactory connectionFactory,
                                                                          MessageListenerAdapter userUpdateEventListenerAdapter) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        container.addMessageListener(userUpdateEventListenerAdapter,
                new ChannelTopic(RedisMessageChannel.USER_UPDATE_EVENT.getName()));
        return container;
    }
}
