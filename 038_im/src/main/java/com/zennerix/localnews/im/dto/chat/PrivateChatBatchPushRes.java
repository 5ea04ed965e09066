package com.zennerix.localnews.im.dto.chat;

import com.zennerix.newidea.component.bo.Message;
import lombok.Builder;
import lombok.Data;

/**
 * @Description Ws群聊推送消息
 **/
@Builder
@Data
public class PrivateChatBatchPushRes {

    /**
     * 消息
     */
    private Message msg;

    /**
     * 返回信息
     */
    private PrivateChatBatchPushResData resData;
    
}
