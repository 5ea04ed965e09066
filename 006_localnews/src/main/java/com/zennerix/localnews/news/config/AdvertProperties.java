/*
 * Spring Boot binds the touTiaoIndex and forumIndex strings from advert.config properties; Lombok
 * generates their accessors.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("advert.config")
public class AdvertProperties {

    private String touTiaoIndex;

    private String forumIndex;

}
