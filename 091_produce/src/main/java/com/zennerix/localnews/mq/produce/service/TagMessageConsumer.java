/*
 * Contract for MQ consumers keyed by tag: each declares which tags it accepts and a sort order,
 * and returns an ONS Action from consume to report the outcome of handling one message.
 */
package com.zennerix.localnews.mq.produce.service;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;

/**
 * 按tag类型处理mq消息的消费者
 */
public interface TagMessageConsumer {
    /**
     * 对不同的tag类型的消息是否支持处理
     * @param tag tag类型
     * @return 是否支持
     */
    boolean support(String tag);

    /**
     * 消息处理顺序，默认是0，用户可以重写该方法，自定义TagMessageConsumer 对相同tag类型的消息的处理顺序
     *
     * @return int
     */
    default int order() {
        // Every consumer that does not override this shares 0, so this method gives no ordering
        // among them.
        return 0;
    }


    /**
     * 消息处理逻辑
     * @param message 消息实体
     * @param context 消息的上下文信息
     * @return 是否处理成功
     */
    Action consume(Message message, ConsumeContext context);
}
