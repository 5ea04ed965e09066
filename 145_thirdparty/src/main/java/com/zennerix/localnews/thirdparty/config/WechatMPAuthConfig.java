/*
 * Binds a string-to-string map of auth paths from thirdparty.config.wechat.mp.auth; it stays empty
 * when nothing is configured.
 */
package com.zennerix.localnews.thirdparty.config;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.wechat.mp.auth")
public class WechatMPAuthConfig {

    private Map<String, String> authPath = Maps.newHashMap();
}
