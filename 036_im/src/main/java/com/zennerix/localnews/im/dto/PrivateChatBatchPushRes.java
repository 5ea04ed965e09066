/*
 * Batch private-chat push reply, pairing a Message with its PrivateChatBatchPushResData and built
 * through Lombok's builder.
 */
package com.zennerix.localnews.im.dto;

import com.zennerix.newidea.component.vo.Message;
import lombok.Builder;
import lombok.Data;

/**
 * @Description: 私聊内容批量推送返回
 */
@Data
@Builder
public class PrivateChatBatchPushRes {

    private Message msg;

    private PrivateChatBatchPushResData resData;
}
