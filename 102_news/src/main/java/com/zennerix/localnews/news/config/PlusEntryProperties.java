/*
 * Binds the news.config.plus-entry settings; guideContent keeps the shown default unless it is
 * configured.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the posting page's quick entries; guideContent takes the user's days in the app (%d).
 */
@Data
@Component
@ConfigurationProperties("news.config.plus-entry")
public class PlusEntryProperties {
    /**
     * Meant for String.format with one integer argument, for example 3 fills the %d.
     */
    private String guideContent = "这是你来到本地的第%d天，说说身边的新鲜事吧";
}
