/*
 * Lets the listener pick handlers by tag without knowing them in advance. Each implementation
 * names the tags it accepts and returns an ONS Action, which tells the broker whether the message
 * is done or should be delivered again.
 */
package com.zennerix.localnews.msg.consumer;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;

/**
 * A consumer of news action messages; NewsMessageListener hands a message to each consumer whose
 * support(tag) is true, in order() sequence (0 when not overridden).
 */
public interface NewsActionMessageConsumer {

    /**
     * @param tag 消息标签
     * @return true: 支持处理
     */
    boolean support(String tag);

    /**
     * 消费消息
     */
    Action consume(Message message, ConsumeContext consumeContext);

    /**
     * 消费者顺序
     */
    default int order() {
        return 0;
    }
}
