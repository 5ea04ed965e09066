/*
 * Binds merchant.config.order. refundMaxScened is in seconds, and its default of 5 × 86400 =
 * 432000 matches the five days in its comment.
 */
package com.zennerix.localnews.merchant.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "merchant.config.order")
public class MerchantOrderProperties {

    /**
     * 超过5天不允许直接退款
     */
    private Integer refundMaxScened = 5 * 24 * 60 * 60;

}
