/*
 * Lombok bean for one message row, with accessors for all fields; msgType is a String, while
 * PushMessageEnum codes are ints.
 */
package com.zennerix.localnews.mq.produce.model.vo;

import java.util.Date;

import lombok.Data;

/**
 * 用户消息（表 message）
 */
@Data
public class Message {

    private Long id;

    private Long userId;

    private String title;

    private String content;

    /**
     * 消息类型，PushMessageEnum 的 type
     */
    private String msgType;

    /**
     * 跳转参数（json）
     */
    private String linkParam;

    private Byte status;

    private Date createTime;
}
