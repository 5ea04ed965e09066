/*
 * Binds the market.order.oil settings: the paged order URL, app credentials, order source, and a
 * pullInterval that defaults to 1000.
 */
package com.zennerix.localnews.market.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 团油订单接口配置
 */
@Component
@ConfigurationProperties("market.order.oil")
@Data
public class OilGroupProperties {
    private String pagedOrderUrl;
    private String appKey;
    private String appSecret;
    private String orderSource;
    private Long pullInterval = 1000L;
}
