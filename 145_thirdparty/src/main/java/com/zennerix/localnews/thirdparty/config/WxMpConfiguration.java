/*
 * Wires the official-account SDK: one service holding a config storage per account, a user service
 * taken from it, and a message router. Accounts are keyed by appId in configuration order, and the
 * first one is also stored under DEFAULT_MP_ID, which the service falls back to when no account is
 * selected per call through WxMpConfigStorageHolder.
 */
package com.zennerix.localnews.thirdparty.config;

import com.zennerix.localnews.thirdparty.service.wx.focus.handler.WxMpUnsubscribeHandler;
import com.zennerix.localnews.thirdparty.wxPush.handler.WxMpAutoResponseHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import me.chanjar.weixin.common.api.WxConsts;
import me.chanjar.weixin.mp.api.WxMpMessageRouter;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.WxMpUserService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.config.WxMpConfigStorage;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 公众号 SDK 的装配: 每个配置的公众号以 appId 为键登记, 另以 "default" 登记第一个公众号 (没有配置时为空配置)
 */
@Configuration
public class WxMpConfiguration {

    public static final String DEFAULT_MP_ID = "default";

    @Bean
    public WxMpService wxMpService(WechatMPConfig wechatMPConfig) {
        // LinkedHashMap keeps configuration order, so "first" is the first listed account.
        Map<String, WxMpConfigStorage> storages = new LinkedHashMap<>();
        WxMpConfigStorage first = null;
        for (WechatMPConfig.MpConfig config : wechatMPConfig.getConfigs()) {
            WxMpDefaultConfigImpl storage = new WxMpDefaultConfigImpl();
            storage.setAppId(config.getAppId());
            storage.setSecret(config.getSecret());
            storage.setToken(config.getToken());
            storage.setAesKey(config.getAesKey());
            storages.put(config.getAppId(), storage);
            if (first == null) {
                first = storage;
            }
        }
        // With no accounts configured, an empty storage stands under "default" so the service
        // still builds; an account whose appId is "default" would be replaced by this entry.
        storages.put(DEFAULT_MP_ID, first == null ? new WxMpDefaultConfigImpl() : first);
        WxMpServiceImpl service = new WxMpServiceImpl();
        service.setMultiConfigStorages(storages, DEFAULT_MP_ID);
        return service;
    }

    @Bean
    public WxMpUserService wxMpUserService(WxMpService wxMpService) {
        return wxMpService.getUserService();
    }

    @Bean
    public WxMpMessageRouter wxMpMessageRouter(WxMpService wxMpService, WxMpUnsubscribeHandler unsubscribeHandler,
                                               WxMpAutoResponseHandler autoResponseHandler) {
        WxMpMessageRouter router = new WxMpMessageRouter(wxMpService);
        // Rules are tried in order and run synchronously; unsubscribe events stop at this first
        // rule, and the matcher-less second rule catches every other message.
        router.rule().async(false).msgType(WxConsts.XmlMsgType.EVENT)
                .event(WxConsts.EventType.UNSUBSCRIBE).handler(unsubscribeHandler).end();
        router.rule().async(false).handler(autoResponseHandler).end();
        return router;
    }
}
