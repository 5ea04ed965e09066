/*
 * Declares the two push operations that the push listener calls: a push to one target and a push
 * to all.
 */
package com.zennerix.localnews.message.service;

import com.zennerix.localnews.message.dto.PushMessage;

public interface GeiTuiService {

    /**
     * 推送单推
     *
     * @param message
     */
    void push(PushMessage message);

    /**
     * 推送所有
     *
     * @param message
     */
    void pushMsgToAll(PushMessage message);
}
