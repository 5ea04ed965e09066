/*
 * Guava EventBus listener that takes each UserActionEvent posted to a bus it is registered on and,
 * only when debug logging is on, logs the event as JSON.
 */
package com.zennerix.localnews.news.action.subscribe;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.event.UserActionEvent;
import com.google.common.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户行为数据订阅处理
 */
@Component
public class UserActionStreamSubscriber {

    private static final Logger log = LoggerFactory.getLogger(UserActionStreamSubscriber.class);

    @Subscribe
    public void consume(UserActionEvent event) {
        // The guard skips JSON serialization when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("消费用户行为数据：{}", JSON.toJSONString(event));
        }
    }
}
