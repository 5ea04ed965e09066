/*
 * Declares the contract for recording a user event from a push payload.
 */
package com.zennerix.localnews.msg.event;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

public interface UserEventService {
    /**
     * 新增用户事件
     *
     * @param pushPayloadInfo 参数
     */
    void add(PushPayloadInfo pushPayloadInfo);
}
