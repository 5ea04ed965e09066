/*
 * Holds DingTalk scene settings bound from the message.dingtalk prefix: a default scene name and a
 * map of scene entries.
 */
package com.zennerix.localnews.msg.config;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Registered under an explicit bean name, so injection by name must use msgDingtalkProperties.
 */
@ConfigurationProperties(prefix = "message.dingtalk")
@Component("msgDingtalkProperties")
@Data
public class DingtalkProperties {
    private String defaultScene = "ops";
    private Map<String, String> sceneMap = Maps.newHashMap();
}
