/*
 * Builds WeChat OAuth redirect URLs and JS-SDK signatures for the platform's domains. For
 * authorization, the scene picks an app id, BaseUrlFacadeService resolves a base URL, and the
 * scene's configured path plus the encoded redirect target is wrapped by WxMpService into the
 * authorization URL. For signatures, the page host is mapped to an app id through its view scenes;
 * that id is held in WxMpConfigStorageHolder only while WxMpService signs. A missing scene, domain
 * or app id is logged and answered with the original redirect URL or null.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.vo.BaseUrlInfo;
import com.zennerix.localnews.common.vo.ViewSceneInfo;
import com.zennerix.localnews.thirdparty.config.WechatAccountConfig;
import com.zennerix.localnews.thirdparty.config.WechatMPAuthConfig;
import com.zennerix.localnews.thirdparty.config.WechatMPConfig;
import com.zennerix.localnews.thirdparty.param.RedirectToWechatMpAuthParam;
import com.zennerix.localnews.thirdparty.service.WechatMpFacadeService;
import com.gexin.fastjson.JSON;

import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import me.chanjar.weixin.common.bean.WxJsapiSignature;
import me.chanjar.weixin.common.util.http.URIUtil;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.util.WxMpConfigStorageHolder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>Title: WechatMpServiceImpl.java</p>
 * <p>Description: 微信服务</p>
 */
@Service
public class WechatMpServiceImpl implements WechatMpService, WechatMpFacadeService {

    private static final Logger log = LoggerFactory.getLogger(WechatMpServiceImpl.class);

    /**
     * Each collaborator is final and set once by the constructor. BaseUrlFacadeService maps scenes
     * and hosts to domain data, and the three configs supply app ids and per-scene auth paths.
     */
    private final WxMpService wxMpService;
    private final BaseUrlFacadeService baseUrlFacadeService;
    private final WechatMPConfig wechatMPConfig;
    private final WechatMPAuthConfig wechatMPAuthConfig;
    private final WechatAccountConfig wechatAccountConfig;

    @Override
    public String wechatMpAuthUrlGen(RedirectToWechatMpAuthParam param) {

        // Without a scene no domain can be chosen, so the caller's redirect URL is returned
        // unchanged.
        if (StringUtils.isBlank(param.getScene())) {
            log.warn("获取微信授权/支付重定向url失败，场景为空，param: {}", JSON.toJSONString(param));
            return param.getRedirectUrl();
        }

        // 获取可用的基础url
        GetAvailableDomainInfoParam infoParam = new GetAvailableDomainInfoParam();
        infoParam.setScene(param.getScene());

        // The pay scene uses the currently active app id from wechatMPConfig; every other scene
        // uses the jsapi app id from wechatAccountConfig.
        if (Objects.equals(Objects.toString(DomainScene.WECHAT_PAY), param.getScene())) {
            infoParam.setAppId(wechatMPConfig.getActive().getActiveAppId());
        } else {
            infoParam.setAppId(wechatAccountConfig.getJsapiAppId());
        }
        // 获取可用的基础url
        BaseUrlInfo domainInfo = baseUrlFacadeService.getBaseUrlInfo(infoParam);

        // A missing domain or a blank base URL also falls back to the unchanged redirect URL.
        if (Objects.isNull(domainInfo) || StringUtils.isBlank(domainInfo.getBaseUrl())) {
            log.warn("根据场景: {} 获取域名失败，param: {}, infoParam: {}",
                    param.getScene(), JSON.toJSONString(param), JSON.toJSONString(infoParam));
            return param.getRedirectUrl();
        }

        // StringUtils.join treats a null element as empty, so an unmapped scene gives the base URL
        // + "?redirectUrl=" + the target. The target is percent-encoded so its own query string
        // stays inside the single redirectUrl parameter.
        String urlForScene = wechatMPAuthConfig.getAuthPath().get(param.getScene());
        // 组装获取的路径
        String authUrlWithParam = StringUtils.join(new String[]{
                domainInfo.getBaseUrl(), urlForScene, "?",
                "redirectUrl=", URIUtil.encodeURIComponent(param.getRedirectUrl())
        });

        // 微信提供的方法生成授权链接
        String finalRedirectUrl = wxMpService.getOAuth2Service().buildAuthorizationUrl(authUrlWithParam, param.getScope(),
                param.getState());


        if (log.isDebugEnabled()) {
            log.debug("生成的 finalRedirectUrl: {}", finalRedirectUrl);
        }
        return finalRedirectUrl;
    }

    @Override
    public WxJsapiSignature createJsApiSignature(String sourceUrl) {

        try {
            // new URL throws on malformed input, and the catch below turns that into null.
            URL urlInstance = new URL(sourceUrl);
            // 获取当前域名对应的 appId
            List<ViewSceneInfo> viewSceneByDomain = baseUrlFacadeService.getViewSceneByDomain(urlInstance.getHost());
            String wxJsView = Objects.toString(DomainScene.DomainViewScene.WX_JS_VIEW);
            // Only the first WX_JS_VIEW entry with a non-blank app id counts. If none exists, the
            // method returns null.
            Optional<ViewSceneInfo> first = viewSceneByDomain.stream().filter(
                            p -> Objects.equals(p.getViewScene(), wxJsView) && StringUtils.isNotBlank(p.getAppId()))
                    .findFirst();
            if (!first.isPresent()) {
                log.warn("域名: {} 获取不到对应配置的app id", urlInstance.getHost());
                return null;
            }
            String appId = first.get().getAppId();
            log.info("域名: {} 获取到的appId: {}", urlInstance.getHost(), appId);
            // 保存当前线程使用的 appId，之后 wxMpService 方法会用到
            WxMpConfigStorageHolder.set(appId);

            // 计算js的sdk 签名信息
            WxJsapiSignature jsapiSignature;
            // The finally block clears the thread-bound app id even when signing throws, so a
            // reused thread does not sign later requests with this account.
            try {
                jsapiSignature = wxMpService.createJsapiSignature(sourceUrl);
            } finally {
                WxMpConfigStorageHolder.remove();
            }
            if (log.isDebugEnabled()) {
                log.debug("urL {} 获取到的js 验签信息: {} ", sourceUrl, JSON.toJSON(jsapiSignature));
            }
            return jsapiSignature;
        } catch (Exception e) {
            // Every exception lands here, not only malformed URLs, and each one yields null.
            log.error("url: {} 不是一个有效的url", sourceUrl, e);
            return null;
        }
    }

    public WechatMpServiceImpl(WxMpService wxMpService, BaseUrlFacadeService baseUrlFacadeService,
                               WechatMPConfig wechatMPConfig, WechatMPAuthConfig wechatMPAuthConfig,
                               WechatAccountConfig wechatAccountConfig) {
        this.wxMpService = wxMpService;
        this.baseUrlFacadeService = baseUrlFacadeService;
        this.wechatMPConfig = wechatMPConfig;
        this.wechatMPAuthConfig = wechatMPAuthConfig;
        this.wechatAccountConfig = wechatAccountConfig;
    }
}
