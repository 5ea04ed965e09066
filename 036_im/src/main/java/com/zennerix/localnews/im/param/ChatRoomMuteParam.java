/*
 * Adds a nullable mute duration in minutes to the operation parameters; equals includes superclass
 * fields.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 聊天室禁言参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChatRoomMuteParam extends ChatRoomOperationParam {

    private Integer minutes;
}
