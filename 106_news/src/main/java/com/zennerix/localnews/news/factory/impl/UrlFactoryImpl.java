/*
 * Builds links by plain string appends. Enum names are lower-cased into path segments, and the id
 * and optional user id become query parameters.
 */
package com.zennerix.localnews.news.factory.impl;

import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 链接形如 {站外分享域名}forum/topic?id=1&userId=2，未登录时不带userId
 */
@Component
public class UrlFactoryImpl implements IUrlFactory {

    /**
     * Share domain from configuration, defaulting to an empty string, so with no setting the app
     * URL starts directly with the category path.
     */
    @Value("${base.config.domain.default-base-url.OUTSIDE_SHARE:}")
    private String shareBaseUrl;

    @Override
    public String getAppUrl(UrlCategoryEnum category, UrlTypeEnum type, Long id, Long userId) {
        // For example, a category named FORUM, type TOPIC, id 1 and userId 2 give
        // {domain}forum/topic?id=1&userId=2. The domain must end with a slash, since none is
        // added.
        StringBuilder url = new StringBuilder(shareBaseUrl).append(category.name().toLowerCase())
                .append('/').append(type.name().toLowerCase()).append("?id=").append(id);
        if (null != userId) {
            url.append("&userId=").append(userId);
        }
        return url.toString();
    }

    /**
     * 小程序页面路径形如 pages/topic/index?id=1&userId=2
     */
    @Override
    public String getAppletUrl(UrlPositionEnum position, Long id, Long userId) {
        StringBuilder url = new StringBuilder("pages/").append(position.name().toLowerCase()).append("/index?id=").append(id);
        if (null != userId) {
            url.append("&userId=").append(userId);
        }
        return url.toString();
    }
}
