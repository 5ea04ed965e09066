package com.zennerix.localnews.im.thirdpart.enums;

/**
 * 消息类型
 */
public enum  MsgTypeEnum {

    /**
     * 行为类型，代替消息的发放
     */
    ACTION,

    /**
     * 普通文本消息
     */
    CONTENT;
}
