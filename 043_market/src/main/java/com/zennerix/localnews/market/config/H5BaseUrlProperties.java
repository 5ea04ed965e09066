/*
 * Binds market.h5.income and market.h5.orderDetail into these fields; Spring's relaxed binding
 * also accepts order-detail.
 */
package com.zennerix.localnews.market.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * H5 页面路径配置（拼在 H5 域名之后）
 */
@Component
@ConfigurationProperties("market.h5")
@Data
public class H5BaseUrlProperties {
    private String income;
    private String orderDetail;
}
