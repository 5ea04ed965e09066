/*
 * Binds settings under user.medal.config into a Spring bean holding the profile-page medal entry
 * image address.
 */
package com.zennerix.localnews.user.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Lombok's generated setter lets binding replace the default address; without a configured value,
 * the hard-coded default stays in use.
 */
@Component
@ConfigurationProperties("user.medal.config")
@Data
public class UserMedalProperties {

    /**
     * 个人主页勋章入口配置
     */
    private String myPageMedalUrl = "https://static.example/localnews_prod/jpg/20210308/94866SC1V5DNR5BH0M1SJATOBAC331E1QXZLKCB1.jpg";

}
