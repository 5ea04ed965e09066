/*
 * Adds a single URL field to Channel, with a plain getter and setter.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.vo.Channel;

public class ChannelDTO extends Channel {

    private String generalizeUrl;

    public String getGeneralizeUrl() {
        return generalizeUrl;
    }

    public void setGeneralizeUrl(String generalizeUrl) {
        this.generalizeUrl = generalizeUrl;
    }
}
