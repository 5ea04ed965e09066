/*
 * Binds the news.config.recommendKindId setting into a Spring bean named quartzNewsProperties;
 * NewsPoolServiceImpl compares each kind id with it to decide which kind also receives the
 * recommend pool.
 */
package com.zennerix.localnews.quartz.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(value = "news.config")
@Component("quartzNewsProperties")
public class NewsProperties {
    /**
     * 热门新闻池推荐分类id
     */
    private int recommendKindId;

    public int getRecommendKindId() {
        return recommendKindId;
    }

    public void setRecommendKindId(int recommendKindId) {
        this.recommendKindId = recommendKindId;
    }
}
