package com.zennerix.localnews.mq.produce.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import java.util.List;

/**
 * 发送推送消息的接口
 */
public interface PushMsgSupplyService {

    /**
     * 发送单个推送
     * @param pushMessage
     */
    void pushMsg(PushMessage pushMessage);

    /**
     * 发送群体用户推送
     * @param userIds
     * @param pushMessage
     */
    void pushGroupMsg(List<String> userIds, PushMessage pushMessage);

    /**
     * 给所有的用户发送推送
     * @param title
     * @param content
     * @param payloadInfo
     */
    void pushMsgToAll(String title, String content, PushPayloadInfo payloadInfo);
}
