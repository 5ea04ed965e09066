/*
 * Exposes official-account operations to other modules through the single multi-account
 * WxMpService: the default account's access token, subscription status on the notify account, and
 * OAuth user info through the jsapi account. Account choice works by setting
 * WxMpConfigStorageHolder before the SDK calls and clearing it in finally; every failure is logged
 * and turned into null or false.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.thirdparty.config.WechatAccountConfig;
import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.constant.WechatMpTypeEnum;
import com.zennerix.localnews.thirdparty.dto.WxUserInfo;
import com.zennerix.localnews.thirdparty.service.WxMpFacadeService;

import java.util.Objects;

import me.chanjar.weixin.common.bean.WxOAuth2UserInfo;
import me.chanjar.weixin.common.bean.oauth2.WxOAuth2AccessToken;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.result.WxMpUser;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 公众号能力的对内服务; 调用微信失败时记录日志, 返回空值 / false
 */
@Service
public class WxMpFacadeServiceImpl implements WxMpFacadeService {

    private static final Logger log = LoggerFactory.getLogger(WxMpFacadeServiceImpl.class);

    private final WxMpService wxMpService;

    private final WechatMPConfig wechatMPConfig;

    private final WechatAccountConfig wechatAccountConfig;

    public WxMpFacadeServiceImpl(WxMpService wxMpService, WechatMPConfig wechatMPConfig,
                                 WechatAccountConfig wechatAccountConfig) {
        this.wxMpService = wxMpService;
        this.wechatMPConfig = wechatMPConfig;
        this.wechatAccountConfig = wechatAccountConfig;
    }

    @Override
    public String getAccessToken() {
        try {
            // No account is selected here, so this returns the token of the account stored under
            // DEFAULT_MP_ID.
            return wxMpService.getAccessToken();
        } catch (Exception e) {
            log.error("获取公众号access token失败", e);
            return null;
        }
    }

    @Override
    public Boolean subscribeWechat(String openId) {
        if (StringUtils.isBlank(openId)) {
            return false;
        }
        try {
            // 关注状态以接收通知的公众号为准
            WxMpConfigStorageHolder.set(wechatMPConfig.getAppIdByType().get(WechatMpTypeEnum.NOTIFY.name()));
            WxMpUser user = wxMpService.getUserService().userInfo(openId);
            // Boolean.TRUE.equals counts a null subscribe flag as not subscribed.
            return Objects.nonNull(user) && Boolean.TRUE.equals(user.getSubscribe());
        } catch (Exception e) {
            log.error("获取用户: {} 的公众号关注状态失败", openId, e);
            return false;
        } finally {
            // Clearing in finally keeps the selection from leaking into later calls on the same
            // pooled thread, which would otherwise run against the notify account.
            WxMpConfigStorageHolder.remove();
        }
    }

    @Override
    public WxUserInfo getWxUserInfoByCode(String code, String state) {
        try {
            // 授权链接由 jsapi 公众号生成, code 也由它换取
            if (StringUtils.isNotBlank(wechatAccountConfig.getJsapiAppId())) {
                // With no jsapi appId configured, the exchange runs on the default account.
                WxMpConfigStorageHolder.set(wechatAccountConfig.getJsapiAppId());
            }
            // The token exchange and the user-info call must run on the same selected account, so
            // the holder is set before either.
            WxOAuth2AccessToken accessToken = wxMpService.getOAuth2Service().getAccessToken(code);
            WxOAuth2UserInfo userInfo = wxMpService.getOAuth2Service().getUserInfo(accessToken, null);
            WxUserInfo result = new WxUserInfo();
            result.setOpenId(userInfo.getOpenid());
            result.setUnionId(userInfo.getUnionId());
            result.setNickname(userInfo.getNickname());
            result.setHeadImgUrl(userInfo.getHeadImgUrl());
            result.setSex(userInfo.getSex());
            return result;
        } catch (Exception e) {
            log.error("根据code: {} state: {} 获取微信用户信息失败", code, state, e);
            return null;
        } finally {
            WxMpConfigStorageHolder.remove();
        }
    }
}
