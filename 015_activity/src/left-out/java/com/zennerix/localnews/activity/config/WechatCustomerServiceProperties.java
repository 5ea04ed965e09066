/*
 * Binds a customer-service name and image value from the "activity.config.wechat" prefix. Spring
 * sets them through the setters at startup, and any bean that injects this component reads them
 * through the getters.
 */
package com.zennerix.localnews.activity.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("activity.config.wechat")
public class WechatCustomerServiceProperties {
    /**
     * Both strings stay null when their property is absent, because nothing here supplies a
     * default.
     */
    private String customerServiceName;
    private String customerServiceImg;

    public String getCustomerServiceName() {
        return customerServiceName;
    }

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
