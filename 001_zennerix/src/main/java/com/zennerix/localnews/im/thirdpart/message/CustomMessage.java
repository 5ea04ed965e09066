/*
 * Base class for custom Rong Cloud messages. A subclass fixes the message type through the
 * constructor and fills content. toString returns content, so content is what becomes the body
 * that is sent.
 */
package com.zennerix.localnews.im.thirdpart.message;

import io.rong.messages.BaseMessage;

/**
 * 自定义融云消息：类型由子类给定，content 为发送给融云的消息体（BaseMessage.toString()）
 */
public abstract class CustomMessage extends BaseMessage {

    private final String type;

    protected String content;

    protected CustomMessage(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // content stays null until a subclass assigns it, so the body is null in the meantime.
        return content;
    }
}
