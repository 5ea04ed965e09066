/*
 * Holds the inherited MPArticle fields plus three strings for an account's name, external link and
 * avatar. Each is read and written through a getter and setter.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.MPArticle;

public class AdminMPDTO extends MPArticle {

    /* 公众号名称*/
    private String mpName;

    /* 外链*/
    private String linkUrl;

    /* 公众号头像*/
    private String avatar;

    public String getMpName() {
        return mpName;
    }

    public void setMpName(final String mpName) {
        this.mpName = mpName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The link is stored as given, with no format or null check.
     */
    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }
}
