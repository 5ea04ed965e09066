/*
 * Acting user, chat room id, target user and a Byte operation code; the base class of the mute
 * parameter types.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

/**
 * 聊天室禁言/解禁操作参数
 */
@Data
public class ChatRoomOperationParam {

    private Long userId;

    private String chatRoomId;

    private Long targetUserId;

    private Byte operationType;
}
