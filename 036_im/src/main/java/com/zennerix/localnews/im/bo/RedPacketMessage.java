/*
 * Custom chat message typed by the CHAT_ROOM_RED_PACKET object name, carrying an immutable JSON
 * body supplied by the caller.
 */
package com.zennerix.localnews.im.bo;

import com.zennerix.localnews.im.enums.ObjectNameEnum;

import io.rong.messages.BaseMessage;

/**
 * 融云自定义消息（CHAT_ROOM_RED_PACKET），content 为原样发送的 JSON 消息体
 */
public class RedPacketMessage extends BaseMessage {

    private final String content;

    public RedPacketMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getType() {
        return ObjectNameEnum.CHAT_ROOM_RED_PACKET.getObjectName();
    }

    /**
     * Returns content itself, not an object description; a null body gives null here.
     */
    @Override
    public String toString() {
        return content;
    }
}
