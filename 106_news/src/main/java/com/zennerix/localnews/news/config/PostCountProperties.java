/*
 * Binds the news.post-count.* settings, for example
 * news.post-count.min-default-initial-basic-num-rate into minDefaultInitialBasicNumRate. The rate
 * fields are whole percentages applied to defaultGlobalUserNum, and any unset field stays null.
 */
package com.zennerix.localnews.news.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 帖子阅读量的初始基数：全局用户数的百分比区间（推荐帖与普通帖各一组）
 */
@Data
@Component
@ConfigurationProperties(prefix = "news.post-count")
public class PostCountProperties {

    private BigDecimal defaultGlobalUserNum;

    private Integer minDefaultInitialBasicNumRate;

    private Integer maxDefaultInitialBasicNumRate;

    private Integer minRecommendDefaultInitialBasicNumRate;

    private Integer maxRecommendDefaultInitialBasicNumRate;
}
