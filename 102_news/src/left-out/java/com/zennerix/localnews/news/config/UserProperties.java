/*
 * Spring Boot binds properties under the user.config prefix onto this bean, and Lombok's @Data
 * supplies the setters that binding calls.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("user.config")
@Data
public class UserProperties {


    /**
     * 默认用户头像
     */
    private String defaultHeadImgUrl;

}
