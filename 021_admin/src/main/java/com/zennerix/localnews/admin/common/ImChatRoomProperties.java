package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description: 项目配置项
 */
@Data
@Component("adminImChatRoomProperties")
@ConfigurationProperties("im.chat-room")
public class ImChatRoomProperties {
    /**
     * 聊天室定时红包默认用户id
     */
    private Long chatRoomTimingRedPacketAssistantUserId;

    /**
     * 聊天室定时红包默认备注
     */
    private String chatRoomTimingRedPacketRemark = "恭喜发财，大吉大利";
}
