/*
 * Holds client settings that Spring Boot binds from properties under the "client.config" prefix: a
 * jump URL type, a list of merchant categories, and six string-to-string maps (general, common,
 * Android, iOS, web and WeChat mini program). As a @Component it is registered once in the context
 * and shared by every bean that injects it. The getters and setters pass values through unchanged,
 * with no checks.
 */
package com.zennerix.localnews.common.config;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("client.config")
public class ClientConfigProperties {


    /**
     * Boxed Integer with no default, so it stays null when the property is absent.
     */
    private Integer jumpUrlType;

    /**
     * Each map starts as an empty HashMap, so its getter returns an empty map rather than null
     * when no matching properties exist, unless a setter is called with null.
     */
    private Map<String, String> keys = Maps.newHashMap();

    private Map<String, String> commonKeys = Maps.newHashMap();

//安卓渠道
    private Map<String, String> androidKeys = Maps.newHashMap();
//IOS渠道
    private Map<String, String> iosKeys = Maps.newHashMap();
//web环境
    private Map<String, String> webKeys = Maps.newHashMap();
//微信小程序
    private Map<String, String> appletKeys = Maps.newHashMap();

    private List<String> merchantCategory = Lists.newArrayList();

    public List<String> getMerchantCategory() {
        return merchantCategory;
    }

    public void setMerchantCategory(List<String> merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public Integer getJumpUrlType() {
        return jumpUrlType;
    }

    public void setJumpUrlType(Integer jumpUrlType) {
        this.jumpUrlType = jumpUrlType;
    }

    public Map<String, String> getKeys() {
        return keys;
    }

    public void setKeys(Map<String, String> keys) {
        this.keys = keys;
    }

    public Map<String, String> getCommonKeys() {
        return commonKeys;
    }

    /**
     * Unlike the other setters, this one returns the instance, so calls can be chained.
     */
    public ClientConfigProperties setCommonKeys(Map<String, String> commonKeys) {
        this.commonKeys = commonKeys;
        return this;
    }

    public Map<String, String> getAndroidKeys() {
        return androidKeys;
    }

    public void setAndroidKeys(Map<String, String> androidKeys) {
        this.androidKeys = androidKeys;
    }

    public Map<String, String> getIosKeys() {
        return iosKeys;
    }

    public void setIosKeys(Map<String, String> iosKeys) {
        this.iosKeys = iosKeys;
    }
    public Map<String, String> getWebKeys() {
        return webKeys;
    }

    public void setWebKeys(Map<String, String> webKeys) {
        this.webKeys = webKeys;
    }

    public Map<String, String> getAppletKeys() {
        return appletKeys;
    }

    public void setAppletKeys(Map<String, String> appletKeys) {
        this.appletKeys = appletKeys;
    }
}
