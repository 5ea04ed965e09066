package com.zennerix.localnews.base.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Turns on the @Async and @Retryable methods of the base services (EquipmentServiceImpl saves
 * device data asynchronously and retries a save blocked by the duplicate-request lock). Class
 * proxies, since EquipmentServiceImpl looks itself up by its class.
 */
@Configuration
@EnableAsync(proxyTargetClass = true)
@EnableRetry(proxyTargetClass = true)
public class BaseAsyncRetryConfig {
}
