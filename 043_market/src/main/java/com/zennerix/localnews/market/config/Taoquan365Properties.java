/*
 * Binds the market.order.taoquan365 settings. excludeParam starts as an empty array, so it can be
 * iterated without a null check unless it is configured otherwise, and pullInterval defaults to
 * 1000.
 */
package com.zennerix.localnews.market.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 365淘券订单接口配置
 */
@Component
@ConfigurationProperties("market.order.taoquan365")
@Data
public class Taoquan365Properties {
    private String orderUrl;
    private String loginAccount;
    private String secretKey;
    private String[] excludeParam = new String[0];
    private Long pullInterval = 1000L;
}
