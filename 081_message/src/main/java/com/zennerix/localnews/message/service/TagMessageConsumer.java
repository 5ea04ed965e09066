package com.zennerix.localnews.message.service;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;

/**
 * Consumers declare the tags they accept through support, and a message goes to the ones that
 * match.
 */
public interface TagMessageConsumer {
    /**
     * 是否支持标签
     *
     * @param tag 消息标签
     * @return
     */
    boolean support(String tag);

    /**
     * 排序
     *
     * @return
     */
    default int order() {
        // Zero is the default rank, so consumers that do not override order tie with each other.
        return 0;
    }

    /**
     * 处理消息
     *
     * @param message 消息
     * @param context 上下文对象
     * @return 消息处理状态
     */
    Action consume(Message message, ConsumeContext context);
}
