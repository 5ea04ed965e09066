/*
 * Binds the im.red-packet configuration prefix to four cache lifetimes in seconds. Each lifetime
 * defaults to 24*60*60 = 86400 seconds, one day, and keeps that value when the property is not
 * set.
 */
package com.zennerix.localnews.im.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@ConfigurationProperties(prefix = "im.red-packet")
@Component
public class RedPacketProperties {

    /**
     * 红包分配计划缓存时间，单位秒
     */
    private long distributePlanExpireTime = 24 * 60 * 60;

    /**
     * 已抢完的红包缓存时间，单位秒
     */
    private long redPacketFinishedCacheTime = 24 * 60 * 60;

    /**
     * 红包当前状态缓存时间，单位秒
     */
    private long redPacketStatusCacheTime = 24 * 60 * 60;

    /**
     * 红包详情缓存时间，单位秒
     */

    private long redPacketDetailCacheTime = 24 * 60 * 60;
}
