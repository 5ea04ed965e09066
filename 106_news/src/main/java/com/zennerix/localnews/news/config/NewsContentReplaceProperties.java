/*
 * Binds the news.content.replace.* settings by field name, for example
 * news.content.replace.lottery-flaunt-text into lotteryFlauntText. Any setting left unset stays
 * null.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 帖子内容中炫耀帖跳转的配置：应用内的跳转地址（格式串，依次填入用户id、区编码、区名称）和站外的链接与文字
 */
@Data
@Component
@ConfigurationProperties(prefix = "news.content.replace")
public class NewsContentReplaceProperties {

    private String lotteryFlauntProtocol;

    private String lotteryFlauntOldAndroidProtocol;

    private String lotteryFlauntUrl;

    private String lotteryFlauntText;
}
