package com.zennerix.localnews.activity.common.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 广告相关配置
 */
@Component("activityAdvertProperties")
@Data
@ConfigurationProperties("activity.config.advert")
public class AdvertProperties {

    /** VIP开卡权益页的分类, JSON 数组: [{"id":29,"title":"最近特权","img":"..."}] */
    private String classification;
}
