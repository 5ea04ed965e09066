/*
 * Declares push operations for a PushMessage: a single push, a push to all, and a group push.
 */
package com.zennerix.localnews.message.service;

import com.zennerix.localnews.message.dto.PushMessage;

public interface GeTuiService {

    void push(PushMessage push);

    void pushMsgToAll(PushMessage msg);

    void pushGroupMsg(PushMessage msg);
}
