/*
 * Receives every user-topic message and routes it by tag to TagMessageConsumer beans, which Spring
 * injects as a list and the constructor orders.
 */
package com.zennerix.localnews.mq.consume.listener;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.zennerix.localnews.mq.consume.consumer.TagMessageConsumer;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户 topic 的消息监听：按 order 依次交给支持该标签的 TagMessageConsumer，第一个提交成功的结果即为消费结果；
 * 没有消费者支持该标签时提交（不再重试）。
 */
@Component
public class TagMessageDispatcher implements MessageListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TagMessageDispatcher.class);

    private final List<TagMessageConsumer> consumers;

    public TagMessageDispatcher(List<TagMessageConsumer> consumers) {
        // The consumers are sorted once, at construction, into a new list. Equal order values keep
        // their injection order because sorting an ordered stream is stable.
        this.consumers = consumers.stream().sorted(Comparator.comparingInt(TagMessageConsumer::order))
                .collect(Collectors.toList());
    }

    @Override
    public Action consume(Message message, ConsumeContext context) {
        String tag = message.getTag();
        Action result = null;
        for (TagMessageConsumer consumer : consumers) {
            if (consumer.support(tag)) {
                result = consumer.consume(message, context);
                // A consumer that returns ReconsumeLater does not stop the loop: the next
                // supporting consumer still gets the message, and only the last such result is
                // kept.
                if (Action.CommitMessage.equals(result)) {
                    return result;
                }
            }
        }
        // result is also null when the only supporting consumer returned null, so that case
        // commits too.
        if (result == null) {
            LOGGER.warn("没有消费者处理标签[{}]的消息", tag);
            return Action.CommitMessage;
        }
        return result;
    }
}
