/*
 * Binds page path settings from the base.config.special-url prefix, defaulting to relative paths;
 * channel and friendSweepUrl end with an inviteUserId= parameter that has no value yet.
 */
package com.zennerix.localnews.base.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * appIconUrl and downloadYYBUrl have no defaults and stay null unless set.
 */
@Data
@Component
@ConfigurationProperties("base.config.special-url")
public class SpecialUrlConfig {

    /**
     * 获取渠道链接前缀
     */
    private String channel = "/register.html?inviteUserId=";

    /**
     * 获取app下载地址前缀
     */
    private String download = "/download.html";

    /**
     * 获取朋友扫码链接
     */
    private String friendSweepUrl = "/qrcode.html?inviteUserId=";

    /**
     * 抽奖活动分享页面
     */
    private String shareDrawActivity = "/shareDrawActivity.html";

    /**
     * app图标
     */
    private String appIconUrl;

    /**
     * 应用宝下载app链接
     */
    private String downloadYYBUrl;

}
