/*
 * Binds thirdparty.config.invite-share-advert into two strings with no defaults, so an absent key
 * leaves null; supportVersion stays unparsed text.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 邀请分享广告: 低于 supportVersion 的客户端过滤掉名为 filterAdvertName 的广告
 */
@Component
@Data
@ConfigurationProperties("thirdparty.config.invite-share-advert")
public class InviteShareAdvertProperties {

    private String supportVersion;

    private String filterAdvertName;
}
