/*
 * Binds settings under the im prefix into a Spring component whose accessors Lombok generates; any
 * field not set in configuration keeps the default assigned here.
 */
package com.zennerix.localnews.im.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * im配置
 */
@Data
@ConfigurationProperties(prefix = "im")
@Component
public class IMProperties {

    /**
     * 融云 appKey
     */
    private String rongcloudAppKey;

    /**
     * 融云 appSecret
     */
    private String rongcloudAppSecret;

    /**
     * 触发警报的时间（几点）
     */
    private int triggerHour = 22;

    /**
     * 用户聊天最大监控数
     */
    private int monitorNum = 10;

    /**
     * 客服账号id
     */
    private Long customerServiceId;

    /**
     * 欢迎消息内容
     */
    private String welcomeMsg = "欢迎！";

    /**
     * 欢迎帖子内容
     */
    private String welcomePost = "欢迎新人帖";


    /**
     * 原生新手引导分发的用户
     */
    private Integer nativeNewbieGuideThreshold =80;


    /**
     * Starts as an empty mutable list, so readers get an empty list rather than null when nothing
     * is configured for it.
     */
    private List<Long> whiteList = Lists.newArrayList();

}
