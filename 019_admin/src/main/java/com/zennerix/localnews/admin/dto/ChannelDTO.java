/*
 * Extends the shared Channel value object with one promotion address string, exposed through a
 * hand-written getter and setter.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.common.vo.Channel;

public class ChannelDTO extends Channel {
    /**推广地址*/
    private String generalizeUrl;

    public String getGeneralizeUrl() {
        return generalizeUrl;
    }

    public void setGeneralizeUrl(String generalizeUrl) {
        this.generalizeUrl = generalizeUrl;
    }
}
