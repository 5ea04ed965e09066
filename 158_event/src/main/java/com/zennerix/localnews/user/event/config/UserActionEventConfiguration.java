/*
 * Builds the Guava EventBus named userAction with the stream subscriber registered, and binds the
 * MessageProcessor channels.
 */
package com.zennerix.localnews.user.event.config;

import com.zennerix.localnews.user.event.stream.MessageProcessor;
import com.zennerix.localnews.user.event.subscribe.UserActionStreamSubscriber;
import com.google.common.eventbus.EventBus;

import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The bus user actions are posted on; the stream subscriber forwards each action to its channel.
 */
@Configuration
@EnableBinding(MessageProcessor.class)
public class UserActionEventConfiguration {

    @Bean
    public EventBus userActionEventBus(UserActionStreamSubscriber userActionStreamSubscriber) {
        // A plain Guava EventBus calls the subscriber's @Subscribe methods on the thread that
        // posts the event.
        EventBus eventBus = new EventBus("userAction");
        eventBus.register(userActionStreamSubscriber);
        return eventBus;
    }
}
