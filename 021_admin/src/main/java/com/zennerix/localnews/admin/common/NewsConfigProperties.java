/*
 * Binds news.kind.config.* into a bean. The primitive recommendKindId is 0 when the property is
 * absent.
 */
package com.zennerix.localnews.admin.common;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("news.kind.config")
@Getter
@Setter
public class NewsConfigProperties {

    private int recommendKindId;
}
