/*
 * Binds the im.chat-room.red-packet settings into a map from byte keys to notice text.
 */
package com.zennerix.localnews.im.config;

import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@ConfigurationProperties(prefix = "im.chat-room.red-packet")
@Component
public class ChatRoomNoticeProperties {

    /**
     * Left null when nothing is configured.
     */
    private Map<Byte, String> notices;
}
