/*
 * Holds two per-platform Android keys and the machine platform's appId, token and AES key, bound
 * from thirdparty.config.third-party; all are plain strings with no defaults.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 三方对接配置: 广告激活回调的签名密钥, 纸巾机平台的账号
 */
@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.third-party")
public class ThirdPartyProperties {

    private String baiduAndroidKey;

    private String aiqiyiAndroidKey;

    private String machineAppId;

    private String machineToken;

    private String machineEncodingAESKey;
}
