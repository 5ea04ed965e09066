/*
 * Binds properties under the im.red-packet prefix into a Spring bean, with Lombok generating its
 * accessors; any property left unset keeps the default written here.
 */
package com.zennerix.localnews.im.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "im.red-packet")
@Component
@Data
public class RedPacketProperties {
    /**
     * This and the next three time fields all default to 86400; the unit is whatever their readers
     * apply.
     */
    private long distributePlanExpireTime = 86400L;

    private long redPacketFinishedCacheTime = 86400L;

    private long redPacketStatusCacheTime = 86400L;

    private long redPacketDetailCacheTime = 86400L;

    private Long chatRoomTimingRedPacketAssistantUserId = 1L;

    private String chatRoomTimingRedPacketRemark = "恭喜发财，大吉大利";

    private String defaultRedpacketHeadImg = "";

    private String defaultRedpacketTitle = "定时粮食礼包";
}
