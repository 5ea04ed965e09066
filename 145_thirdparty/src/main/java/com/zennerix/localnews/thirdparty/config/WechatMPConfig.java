/*
 * Binds thirdparty.config.wechat.mp into an account list, a purpose-to-appId map and the active
 * payment appId. WxMpConfiguration registers each configs entry by its appId, and the services
 * look up appIdByType to pick an account. Both collections start empty, so absent keys never yield
 * null.
 */
package com.zennerix.localnews.thirdparty.config;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信公众号配置: 各公众号账号, 以及各用途 (WechatMpTypeEnum 的名称) 使用的公众号 appId
 */
@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.wechat.mp")
public class WechatMPConfig {

    /** 公众号账号列表 */
    private List<MpConfig> configs = Lists.newArrayList();

    /** 用途 (WechatMpTypeEnum 的名称) -> appId */
    private Map<String, String> appIdByType = Maps.newHashMap();

    /** 当前使用中的支付公众号 */
    private Active active = new Active();

    /**
     * Each entry's appId is the key that WxMpConfigStorageHolder.set later selects.
     */
    @Data
    public static class MpConfig {

        private String appId;

        private String secret;

        private String token;

        private String aesKey;
    }

    @Data
    public static class Active {

        private String activeAppId;
    }
}
