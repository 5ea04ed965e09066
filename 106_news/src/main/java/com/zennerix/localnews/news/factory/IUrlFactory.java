/*
 * Builds the share and jump links for an item: an app URL by category and type, and a mini-program
 * page path by position.
 */
package com.zennerix.localnews.news.factory;

import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;

/**
 * 生成客户端跳转/分享链接
 */
public interface IUrlFactory {

    String getAppUrl(UrlCategoryEnum category, UrlTypeEnum type, Long id, Long userId);

    /**
     * 小程序分享页路径
     */
    String getAppletUrl(UrlPositionEnum position, Long id, Long userId);
}
