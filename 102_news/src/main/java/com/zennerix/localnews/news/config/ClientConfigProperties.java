/*
 * Binds the client.config.common-keys properties into a bean registered under the explicit name
 * newsClientConfigProperties, with Lombok generating accessors; every field lacks a default, so
 * any key missing from configuration stays null.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component("newsClientConfigProperties")
@ConfigurationProperties("client.config.common-keys")
@Data
public class ClientConfigProperties {


    /** 文章 普通点赞消耗 */
    private Integer postCommonLikeConsume;
    /** 文章 精彩点赞消耗 */
    private Integer postBrilliantLikeConsume;
    /** 分享渠道 */
    private String shareChannel;
    /** 新发布文章提示 */
    private String publishContent;
    /** 欢迎举报 */
    private String newReport;

}
