/*
 * Row of the message table. The four-argument constructor fills user, title, content and type, and
 * leaves id, status and createTime null.
 */
package com.zennerix.localnews.message.vo;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户消息（表 message）
 */
@Data
@NoArgsConstructor
public class Message {

    private Integer id;

    private Long userId;

    private String title;

    private String content;

    /**
     * 消息类型
     */
    private String msgType;

    private Byte status;

    private Date createTime;

    public Message(Long userId, String title, String content, String msgType) {
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.msgType = msgType;
    }
}
