/*
 * Binds every configuration key under the prefix message.app.push onto one Spring bean, with
 * Lombok generating the getters and setters. It holds credentials for several vendor push
 * services, default message text, numeric tuning values and a daily time window.
 */
package com.zennerix.localnews.msg.config;

import java.time.LocalTime;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "message.app.push")
@Data
public class AppPushProperties {
    private String id;

    private String secret;

    private String key;

    private String masterSecret;

    private String host;

    private String huaweiAccessTokenUrl;

    private String huaweiApiUrl;

    private String huaweiClientSecret;

    private String huaweiAppId;

    private String appPkgName;

    private boolean miuiSandbox;

    private String miuiAppId;

    private String miuiAppSecret;

    private boolean umengProductionMode;

    private String umengIosAppkey;

    private String umengIosAppSecrect;

    private String umengAndroidAppkey;

    private String umengAndroidAppSecrect;

    /**
     * Unlike the other vendor ids, this one is an int, so it reads 0 rather than null when unset.
     */
    private int vivoAppId = 0;

    private String vivoAppKey;

    private String vivoAppSecret;

    private String oppoAppId;

    private String oppoAppKey;

    private String oppoAppSecret;

    /**
     * Both default texts are the same string.
     */
    private String defaulPushTitle = "你有一条新的消息";

    private String defaultPushContent = "你有一条新的消息";

    private int bucketNum = 100;

    private int pullMultiple = 10;

    /**
     * The window defaults to 07:00–22:00, parsed when the object is constructed.
     */
    private LocalTime startLimitTime = LocalTime.parse("07:00");
    private LocalTime endLimitTime = LocalTime.parse("22:00");    // 22:00
    /**
     * This defaults to true.
     */
    private Boolean directPush = true;
}
