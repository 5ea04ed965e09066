/*
 * Serves client settings read from ClientConfigProperties and resolves H5 base urls through
 * BaseUrlFacadeService. Key lookups, the merchant category list and the jump url type are returned
 * straight from the properties. getAllConfig builds a fresh merged map on each call, and
 * getBaseH5UrlByScene turns a DomainInfoParam into the facade's query.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.ClientConfigService;
import com.zennerix.localnews.common.config.ClientConfigProperties;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.param.DomainInfoParam;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * Client settings from client.config (ClientConfigProperties) and scene base urls from the
 * published domains.
 */
@Service
public class ClientConfigServiceImpl implements ClientConfigService {

    private final ClientConfigProperties clientConfigProperties;

    private final BaseUrlFacadeService baseUrlFacadeService;

    public ClientConfigServiceImpl(ClientConfigProperties clientConfigProperties, BaseUrlFacadeService baseUrlFacadeService) {
        this.clientConfigProperties = clientConfigProperties;
        this.baseUrlFacadeService = baseUrlFacadeService;
    }

    @Override
    public Integer getJumpUrlType() {
        return clientConfigProperties.getJumpUrlType();
    }

    @Override
    public String getValueByKey(String key) {
        // A null key returns null without reading the keys map.
        return key == null ? null : clientConfigProperties.getKeys().get(key);
    }

    @Override
    public List<String> listMerchantCategory() {
        return clientConfigProperties.getMerchantCategory();
    }

    /**
     * The common keys, overlaid with the keys of the platform (1 android, 2 ios, 3 web, 5 applet).
     */
    @Override
    public Map<String, String> getAllConfig(Integer type) {
        // A new map is built on each call, so callers can change the result without touching the
        // configured maps.
        Map<String, String> all = new HashMap<>();
        if (clientConfigProperties.getCommonKeys() != null) {
            all.putAll(clientConfigProperties.getCommonKeys());
        }
        // Platform keys are put after the common ones, so a key present in both takes the platform
        // value: common {a=1, b=2} with android {b=3} gives {a=1, b=3}. A type that matches no
        // platform, null included, leaves only the common keys.
        Map<String, String> platformKeys = null;
        if (Objects.equals(type, PlatformEnum.ANDROID.getCode())) {
            platformKeys = clientConfigProperties.getAndroidKeys();
        } else if (Objects.equals(type, PlatformEnum.IOS.getCode())) {
            platformKeys = clientConfigProperties.getIosKeys();
        } else if (Objects.equals(type, PlatformEnum.WEB.getCode())) {
            platformKeys = clientConfigProperties.getWebKeys();
        } else if (Objects.equals(type, PlatformEnum.APPLET.getCode())) {
            platformKeys = clientConfigProperties.getAppletKeys();
        }
        if (platformKeys != null) {
            all.putAll(platformKeys);
        }
        return all;
    }

    @Override
    public String getBaseH5UrlByScene(DomainInfoParam domainInfoParam) {
        // Only scene, view scene and app id are carried into the facade query, and domainInfoParam
        // must not be null.
        GetAvailableDomainInfoParam param = new GetAvailableDomainInfoParam();
        param.setScene(domainInfoParam.getScene());
        param.setViewScene(domainInfoParam.getViewScene());
        param.setAppId(domainInfoParam.getAppId());
        return baseUrlFacadeService.getBaseUrlInfo(param).getBaseUrl();
    }
}
