/*
 * Builds one mini-program SDK client per configured account and keeps them in a static map keyed
 * by appId, so static callers such as WechatServiceImpl can reach them without injection. Spring
 * binds thirdparty.config.wechat.miniapp into configs before the @PostConstruct init runs, and
 * getMaService only finds clients after that. getSecCheckAppId picks which account runs content
 * checks.
 */
package com.zennerix.localnews.thirdparty.config;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 小程序 SDK 的装配: 每个配置的小程序以 appId 登记一个 WxMaService
 */
@Configuration
@Data
@ConfigurationProperties(prefix = "thirdparty.config.wechat.miniapp")
public class WxMaConfiguration {

    /**
     * Static, so shared across instances; a later config with the same appId replaces the earlier
     * one, and ConcurrentHashMap needs a non-null appId in every entry.
     */
    private static final Map<String, WxMaService> MA_SERVICES = new ConcurrentHashMap<>();

    /** 小程序账号列表 */
    private List<MaConfig> configs = Lists.newArrayList();

    /** 内容安全检测使用的小程序 appId, 为空时用第一个小程序 */
    private String secCheckAppId;

    @PostConstruct
    public void init() {
        configs.forEach(config -> {
            WxMaDefaultConfigImpl storage = new WxMaDefaultConfigImpl();
            storage.setAppid(config.getAppId());
            storage.setSecret(config.getSecret());
            storage.setToken(config.getToken());
            storage.setAesKey(config.getAesKey());
            WxMaService service = new WxMaServiceImpl();
            service.setWxMaConfig(storage);
            MA_SERVICES.put(config.getAppId(), service);
        });
    }

    /**
     * Fails fast with IllegalArgumentException for an unregistered appId instead of returning
     * null.
     */
    public static WxMaService getMaService(String appId) {
        WxMaService service = MA_SERVICES.get(appId);
        if (service == null) {
            throw new IllegalArgumentException(String.format("未找到对应appId=[%s]的小程序配置", appId));
        }
        return service;
    }

    /**
     * 内容安全检测使用的小程序 appId
     */
    public String getSecCheckAppId() {
        if (secCheckAppId != null && !secCheckAppId.isEmpty()) {
            return secCheckAppId;
        }
        // Example: secCheckAppId blank and configs [a, b] gives a; no configs gives null, which
        // WechatServiceImpl takes as a reason to skip checking.
        return configs.isEmpty() ? null : configs.get(0).getAppId();
    }

    @Data
    public static class MaConfig {

        private String appId;

        private String secret;

        private String token;

        private String aesKey;
    }
}
