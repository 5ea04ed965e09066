/*
 * Binds domain settings from the base.config.domain prefix into one Spring bean, with Lombok
 * generating the accessors. Fields left unset keep their initial values: caching on, monitoring
 * off, an empty domain map and one exclusion domain.
 */
package com.zennerix.localnews.base.config;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The inner H5 address has no default, so it stays null unless it is configured.
 */
@Data
@Component
@ConfigurationProperties("base.config.domain")
public class DomainConfig {

    /**
     * 缓存开关
     */
    private Boolean cacheSwitch = Boolean.TRUE;

    /**
     * 监控开关
     */
    private Boolean mointerSwitch = Boolean.FALSE;

    /**
     * 默认内部h5地址
     */
    private String defaultInnerH5BaseUrl;

    /**
     * 分发的h5域名地址
     */
    private Map<String, String> defaultBaseUrl = Maps.newHashMap();

    /**
     * 不带规避的场景域名
     */
    private List<String> exclusionViewSceneDomains = Lists.newArrayList("web.news-portal.example");

}
