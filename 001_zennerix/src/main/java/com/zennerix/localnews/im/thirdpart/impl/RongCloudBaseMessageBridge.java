/*
 * Wraps a CustomMessage as a RongCloud SDK message, so it can be set as GroupMessage content. The
 * type and the string form the SDK sees both come from the wrapped message.
 */
package com.zennerix.localnews.im.thirdpart.impl;

import com.zennerix.localnews.im.thirdpart.message.CustomMessage;

public class RongCloudBaseMessageBridge extends io.rong.messages.BaseMessage {

    private CustomMessage innerMessage;

    /**
     * Private constructor, so instances are made only through bridge.
     */
    private RongCloudBaseMessageBridge(CustomMessage baseMessage) {
        this.innerMessage = baseMessage;
    }

    public static RongCloudBaseMessageBridge bridge(CustomMessage baseMessage) {
        return new RongCloudBaseMessageBridge(baseMessage);
    }

    @Override
    public String getType() {
        return innerMessage.getType();
    }

    @Override
    public String toString() {
        return innerMessage.toString();
    }
}
