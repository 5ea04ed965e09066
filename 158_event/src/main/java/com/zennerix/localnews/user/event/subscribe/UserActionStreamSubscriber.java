/*
 * Receives user action events as a Guava event bus subscriber and forwards each one to the stream
 * output channel for its action kind. Location actions are also republished as Spring application
 * events before they are sent. Spring injects the application context after construction, and
 * consume uses it only for location actions.
 */
package com.zennerix.localnews.user.event.subscribe;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.event.UserActionEvent;
import com.zennerix.localnews.user.event.stream.MessageProcessor;
import com.google.common.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.integration.support.MessageBuilder;
import org.springframework.stereotype.Component;

@Component("userUserActionStreamSubscriber")
public class UserActionStreamSubscriber implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(UserActionStreamSubscriber.class);

    private final MessageProcessor messageProcessor;

    /**
     * Stays null until Spring calls setApplicationContext, so location handling depends on the
     * container having finished wiring this bean.
     */
    private ApplicationContext applicationContext;

    @Autowired
    public UserActionStreamSubscriber(MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    @Subscribe
    public void consume(UserActionEvent event) {
        // The guard skips serialising the event to JSON when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("消费用户行为数据：{}", JSON.toJSONString(event));
        }
        // Switching on a null action throws NullPointerException before any branch runs.
        switch (event.getAction()) {
            case LOCATION:
                // If listeners run synchronously, an exception from one stops the stream send
                // below.
                applicationContext.publishEvent(event);
                // The payload is the event object itself, and the binder converts it for the
                // destination.
                messageProcessor.locationActionOutput().send(MessageBuilder.withPayload(event).build());
                break;
            case ATTRIBUTE:
                messageProcessor.attributeActionOutput().send(MessageBuilder.withPayload(event).build());
                break;
            case REDUNDANCY:
                messageProcessor.redundancyActionOutput().send(MessageBuilder.withPayload(event).build());
                break;
            case ACTIVE:
                messageProcessor.activeActionOutput().send(MessageBuilder.withPayload(event).build());
                break;
            case LOGOUT:
                messageProcessor.logoutActionOutput().send(MessageBuilder.withPayload(event).build());
                break;
            // Reached for any action that has no output channel; the event is only logged, not
            // sent.
            default:
                log.info("用户行为事件未定义：{}", JSON.toJSONString(event));
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
