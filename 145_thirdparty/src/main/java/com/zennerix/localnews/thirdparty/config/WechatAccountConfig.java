package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信账号用途配置
 */
@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.wechat.account")
public class WechatAccountConfig {

    /** 生成jsapi签名以及授权时使用的公众号 appId */
    private String jsapiAppId;
}
