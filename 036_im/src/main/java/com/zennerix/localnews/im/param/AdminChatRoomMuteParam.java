/*
 * Adds an explicit Date time to the mute parameters; equality also compares the inherited fields
 * through callSuper.
 */
package com.zennerix.localnews.im.param;

import java.util.Date;
import com.zennerix.localnews.im.param.ChatRoomMuteParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管理后台聊天室禁言参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdminChatRoomMuteParam extends ChatRoomMuteParam {

    private Date time;
}
