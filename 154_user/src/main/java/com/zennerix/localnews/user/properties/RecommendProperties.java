/*
 * Spring bean bound from the recommend.config prefix: string maps of weights and formulas, a list
 * of user ids excluded from recommendation, and a cache interval.
 */
package com.zennerix.localnews.user.properties;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * When keys are missing, the maps and list stay null, while cacheInterval keeps 7200.
 */
@Component
@ConfigurationProperties("recommend.config")
@Data
public class RecommendProperties {

    /**
     * 权重
     */
    private Map<String, String> weight;

    /**
     * 公式
     */
    private Map<String, String> formula;

    /**
     * 忽略推荐的用户
     */
    private List<Long> ignoreUserList;

    /**
     * 缓存间隔
     */
    private Integer cacheInterval = 7200;
}
