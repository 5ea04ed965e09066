/*
 * Holds business settings that Spring Boot binds from properties under the "common.config" prefix,
 * registered as the bean "newsBizConfigProperties"; Lombok supplies the accessors, toString,
 * equals and hashCode.
 */
package com.zennerix.localnews.news.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Component("newsBizConfigProperties")
@ConfigurationProperties("common.config")
public class BizConfigProperties {

    /**
     * api签名秘钥
     */
    private String apiSignKey;

    /**
     * 环境标识
     */
    private int env;

    /** 指定响应的头部信息Access-Control-Allow-Origin的值 */
    private String allowOrigins;

    /** 公司名 */
    private String companyName;

    private String tempDir;

    /**
     * A wrapper Boolean stays null, not false, when the property is absent.
     */
    private Boolean enableRequestSign;

    private String buryPointHost;
    /**
     * 小程序server端的域名地址
     */
    private String appletServerHost;

    /**
     * 配置应用的icon资源地址
     */
    private String appIconUrl;

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null when nothing
     * is configured.
     */
    private List<String> whiteList = Lists.newArrayList();

    /**
     * 定义需要禁用的Android渠道名称
     */
    private List<String> disableAndroidChannel = Lists.newArrayList();

    private String switchType;

    /**
     * 默认区域编码
     */
    private String locationCode;

    /**
     * 默认区域名称
     */
    private String locationName;

    /**
     * 业务方log日志地址
     */
    private String bizLogUrl;
    /**
     * 小程序版本提审开关
     */
    private Boolean appletReviewEnable;

    /**
     * Defaults to false when the property is not set.
     */
    private Boolean enablePostTagParse = false;

    /**
     * Built-in default image URL, replaced if the property is configured.
     */
    private String platFromImgUrl = "https://m.localnews.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J2F48N6SIK8R.png";
}
