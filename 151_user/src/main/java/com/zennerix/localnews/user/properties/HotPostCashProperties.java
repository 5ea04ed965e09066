package com.zennerix.localnews.user.properties;

import lombok.Data;

@Data
@org.springframework.stereotype.Component
@org.springframework.boot.context.properties.ConfigurationProperties("user.hot-post-cash")
public class HotPostCashProperties {
    private Long strategyPostId;
    private Long rankUserNum = 10L;
}
