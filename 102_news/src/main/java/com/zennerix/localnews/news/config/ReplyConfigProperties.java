/*
 * Binds reply.library.category.new-report-id into a single Long, which remains null when that
 * property is not set.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@Data
@ConfigurationProperties("reply.library.category")
public class ReplyConfigProperties {
    /**
     * 新闻回复的分类id
     */
    private Long newReportId;
}
