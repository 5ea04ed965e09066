/*
 * Binds the same message.config prefix as SmsCommonConfig, so both read one pair of limits; unset
 * limits stay null.
 */
package com.zennerix.localnews.mq.produce.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 短信发送上限：每个手机号、每个ip每天可发送的短信条数
 */
@Data
@Component
@ConfigurationProperties("message.config")
public class SmsLimnitConfig {

    private Integer ipLimitPerDay;

    private Integer phoneLimitPerDay;
}
