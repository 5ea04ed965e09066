/*
 * Each push distribution strategy reports, through support, the receiver rule it serves, and send
 * delivers a message to that rule's recipients.
 */
package com.zennerix.localnews.msg.strategy;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;

public interface IPushDistributeStrategy {

    /**
     * 获取分类
     */
    PushReceiverRuleEnum support();

    /**
     * 推送接口
     * @param message PushMessage
     */
    void send(PushMessage message);
}
