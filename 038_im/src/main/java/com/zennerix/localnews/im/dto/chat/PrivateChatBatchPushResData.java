package com.zennerix.localnews.im.dto.chat;

import lombok.Builder;
import lombok.Data;

/**
 * @Description 群聊消息推送返回值
 **/
@Data
@Builder
public class PrivateChatBatchPushResData {

    /**
     * 推送的用户数
     */
    private Long pushedUserCount;
}
