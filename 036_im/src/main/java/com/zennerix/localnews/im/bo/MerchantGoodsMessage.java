/*
 * Custom chat message typed by the GROUP_PRODUCT object name; the JSON body is fixed at
 * construction and never altered.
 */
package com.zennerix.localnews.im.bo;

import com.zennerix.localnews.im.enums.ObjectNameEnum;

import io.rong.messages.BaseMessage;

/**
 * 融云自定义消息（GROUP_PRODUCT），content 为原样发送的 JSON 消息体
 */
public class MerchantGoodsMessage extends BaseMessage {

    private final String content;

    public MerchantGoodsMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getType() {
        return ObjectNameEnum.GROUP_PRODUCT.getObjectName();
    }

    /**
     * Returns content itself, not an object description; a null body gives null here.
     */
    @Override
    public String toString() {
        return content;
    }
}
