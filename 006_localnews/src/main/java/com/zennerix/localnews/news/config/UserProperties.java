/*
 * Binds the user.config settings into a Spring bean that carries a default avatar URL and an
 * advert topic id; both stay null when unset.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("user.config")
public class UserProperties {

    /**
     * 设置默认头像
     */
    private String defaultHeadImgUrl;

    /**
     * 广告频道号
     */
    private String advertTopicId;
}
