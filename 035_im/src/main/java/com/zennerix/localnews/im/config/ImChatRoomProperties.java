package com.zennerix.localnews.im.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description 聊天室配置文件定义
 */
@Data
@Component
@ConfigurationProperties(prefix = "im.chat-room")
public class ImChatRoomProperties {

    /**
     * 聊天室定时红包发布者id
     */
    private Long chatRoomTimingRedPacketAssistantUserId;

    /**
     * 聊天室定时红包默认留言
     */
    private String chatRoomTimingRedPacketRemark = "恭喜发财，大吉大利";

}
