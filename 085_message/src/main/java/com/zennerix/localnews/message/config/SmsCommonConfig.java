/*
 * Binds message.config properties. operator keeps its default unless configured, and both daily
 * limits stay null when unset. SmsLimnitConfig binds the same prefix.
 */
package com.zennerix.localnews.message.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 短信公共配置：渠道（operator）与每天按手机号、ip的发送上限
 */
@Data
@Component
@ConfigurationProperties("message.config")
public class SmsCommonConfig {

    private String operator = "shiyuan";

    private Integer ipLimitPerDay;

    private Integer phoneLimitPerDay;
}
