package com.zennerix.localnews.msg.stream;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.param.PushMessageBucket;

/**
 * 消息中心MQ
 *
 */
public interface MessageProvider {

    /**
     * 发布单个推送消息
     *
     * @param message 参数
     */
    void singlePush(PushMessage message);

    /**
     * 发布批量推送
     *
     * @param message 参数
     */
    void batchPush(PushMessageBucket message);

    /**
     * 将用户加入到划入主题
     *
     * @param userId 查询
     */
    void userEvent(Long userId);
}
