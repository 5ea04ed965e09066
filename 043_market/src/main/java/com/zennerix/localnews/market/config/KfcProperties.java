/*
 * Binds the market.order.kfc settings for paged order pulls; pullInterval defaults to 1000 and
 * discountCoefficient to 0 when they are not set.
 */
package com.zennerix.localnews.market.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 千猪 KFC 订单接口配置
 */
@Component
@ConfigurationProperties("market.order.kfc")
@Data
public class KfcProperties {
    private String pagedOrderUrl;
    private String platformId;
    private String secret;
    private Long pullInterval = 1000L;
    private Double discountCoefficient = 0D;
}
