/*
 * Splits one push message into several for delivery; pushInteraction is a separate entry point
 * that takes no arguments.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;

/**
 * PushMsgSupplyService
 *
 */
public interface PushMsgSupplyService {

    /**
     * 将单条消息分解成若干条
     *
     * @param message
     */
    void pushMsg(PushMessage message);

    void pushInteraction();
}
