/*
 * Stored chat message. Processed content and primitiveContent are kept as separate strings,
 * channelType is plain text, and duration is a nullable Integer.
 */
package com.zennerix.localnews.im.entity;

import java.util.Date;
import lombok.Data;

/**
 * 聊天记录
 */
@Data
public class ImMessageBean {

    private String msgId;

    private Long fromUserId;

    private Long toUserId;

    private String objectName;

    private String content;

    private String primitiveContent;

    private String channelType;

    private Date sendTime;

    private Integer duration;
}
