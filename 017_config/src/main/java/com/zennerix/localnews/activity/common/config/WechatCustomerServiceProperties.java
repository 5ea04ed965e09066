/*
 * Spring Boot binds the customer service name and image from keys under activity.config.wechat,
 * using hand-written accessors.
 */
package com.zennerix.localnews.activity.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 *  公众号客服
 */
@Component
@ConfigurationProperties("activity.config.wechat")
public class WechatCustomerServiceProperties {

    private String customerServiceName;

    private String customerServiceImg;

    public String getCustomerServiceName() {
        return customerServiceName;
    }

    /**
     * Spring Boot calls these setters during binding. Without them the fields would stay null.
     */
    public void setCustomerServiceName(String customerServiceName) {
        this.customerServiceName = customerServiceName;
    }

    public String getCustomerServiceImg() {
        return customerServiceImg;
    }

    public void setCustomerServiceImg(String customerServiceImg) {
        this.customerServiceImg = customerServiceImg;
    }
}
