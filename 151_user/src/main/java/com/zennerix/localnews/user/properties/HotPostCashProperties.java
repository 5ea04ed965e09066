/*
 * Binds user.hot-post-cash settings. rankUserNum defaults to 10 when unset, while strategyPostId
 * stays null.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.hot-post-cash")
public class HotPostCashProperties {
    private Long strategyPostId;
    private Long rankUserNum = 10L;
}
