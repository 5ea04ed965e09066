/*
 * Binds url and limitSize from thirdparty.config.recruit; neither has a default, so each stays
 * null when unset.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Getter
@Setter
@Component
@ConfigurationProperties("thirdparty.config.recruit")
public class RecruitProperties {
    private String url;
    private Long limitSize;
}
