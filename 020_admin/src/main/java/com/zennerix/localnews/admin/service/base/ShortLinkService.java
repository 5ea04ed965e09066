/*
 * Declares two ways to turn a URL into a short link string.
 */
package com.zennerix.localnews.admin.service.base;

public interface ShortLinkService {
    String getShortUrl(String url, boolean forShareRegister);

    /**
     * 获取特权分享（活动分享）短链
     * @param url
     * @return
     */
    String getPrivilegeShareShortLink(String url);
}
