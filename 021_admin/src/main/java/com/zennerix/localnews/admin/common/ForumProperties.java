/*
 * Binds the forum.config.* settings into a Lombok-backed bean registered under the name
 * adminForumProperties.
 */
package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component("adminForumProperties")
@ConfigurationProperties("forum.config")
@Data
public class ForumProperties {

    /**
     * A Long, so it stays null when the property is not configured.
     */
    private Long noteTopicId;
}
