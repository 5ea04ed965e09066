/*
 * Spring bean bound to properties under "message.config", holding one operator value that stays
 * "shiyuan" unless configuration overrides it.
 */
package com.zennerix.localnews.mq.consume.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("message.config")
public class SmsOperatorConfig {

    private String operator = "shiyuan";

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}
