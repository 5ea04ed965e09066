/*
 * Wraps one link string; setLink returns this so calls can be chained after either constructor.
 */
package com.zennerix.localnews.thirdparty.dto;

public class XiaojuLinkDTO {
    private String link;

    public String getLink() {
        return link;
    }

    public XiaojuLinkDTO setLink(String link) {
        this.link = link;
        return this;
    }

    public XiaojuLinkDTO(String link) {
        this.link = link;
    }

    /**
     * Leaves link null until setLink is called.
     */
    public XiaojuLinkDTO() {
    }
}
