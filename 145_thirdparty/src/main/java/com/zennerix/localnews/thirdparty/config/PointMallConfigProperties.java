/*
 * Binds the points-mall integration settings from thirdparty.config.point-mall; no field has a
 * default, so each stays null until configured.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 积分商城对接配置
 */
@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.point-mall")
public class PointMallConfigProperties {

    private String appKey;

    private String appSecret;

    private String appType;

    /** 积分商城免登录地址 */
    private String storeUrl;
}
