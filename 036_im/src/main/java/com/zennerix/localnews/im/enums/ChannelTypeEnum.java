/*
 * Two session types whose typeName equals the constant's own name, so name() and getTypeName()
 * give identical text.
 */
package com.zennerix.localnews.im.enums;

/**
 * 融云消息路由回调中的会话类型（channelType）
 */
public enum ChannelTypeEnum {
    PERSON("PERSON"),
    GROUP("GROUP");

    private final String typeName;

    ChannelTypeEnum(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
