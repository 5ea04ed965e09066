package com.zennerix.localnews.mq.consume.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;

/**
 * 个推服务接口
 */
public interface GeTuiService {
    /**
     * 推送单个消息
     * @param pushMessage 推送消息
     */
    void push(PushMessage pushMessage);

    /**
     * 推送全部消息
     * @param pushMessage 推送消息
     */
    void pushMsgToAll(PushMessage pushMessage);

    /**
     * 推送组消息
     * @param pushMessage 推送消息
     */
    void pushGroupMsg(PushMessage pushMessage);
}
