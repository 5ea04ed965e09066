/*
 * Binds market.config.goldRate as a BigDecimal; the field stays null when the property is not set.
 */
package com.zennerix.localnews.market.config;

import java.math.BigDecimal;
import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 小红花商城配置
 */
@Component
@ConfigurationProperties("market.config")
@Data
public class MarketProperties {
    private BigDecimal goldRate;
}
