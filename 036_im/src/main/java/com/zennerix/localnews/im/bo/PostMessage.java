/*
 * Custom chat message typed by the POST_MESSAGE object name; the JSON body is fixed at
 * construction and never altered.
 */
package com.zennerix.localnews.im.bo;

import com.zennerix.localnews.im.enums.ObjectNameEnum;

import io.rong.messages.BaseMessage;

/**
 * 融云自定义消息（POST_MESSAGE），content 为原样发送的 JSON 消息体
 */
public class PostMessage extends BaseMessage {

    private final String content;

    public PostMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getType() {
        return ObjectNameEnum.POST_MESSAGE.getObjectName();
    }

    /**
     * Returns content itself, not an object description; a null body gives null here.
     */
    @Override
    public String toString() {
        return content;
    }
}
