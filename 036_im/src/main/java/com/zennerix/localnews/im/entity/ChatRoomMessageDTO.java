/*
 * Adds an area name and code to the chat record. Because of callSuper, equality also compares the
 * inherited ImMessageBean fields.
 */
package com.zennerix.localnews.im.entity;

import com.zennerix.localnews.im.entity.ImMessageBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 聊天室聊天记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChatRoomMessageDTO extends ImMessageBean {

    private String areaName;

    private String areaCode;
}
