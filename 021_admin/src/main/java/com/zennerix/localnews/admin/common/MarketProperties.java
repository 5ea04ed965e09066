/*
 * Binds market.config; by its comment goldRate defaults to 1000, so 2.5 yuan equals 2500 gold
 * coins.
 */
package com.zennerix.localnews.admin.common;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component("adminMarketProperties")
@ConfigurationProperties("market.config")
@Data
public class MarketProperties {
	/**
	 * 商城金币汇率，初始值为1000，即1元 = 1000 金币
	 */
	private BigDecimal goldRate = BigDecimal.valueOf(1000);
}
