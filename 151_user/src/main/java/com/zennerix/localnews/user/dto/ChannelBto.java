/*
 * Extends Channel with one string field, accessed through Lombok-generated getGeneralizeUrl and
 * setGeneralizeUrl.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.vo.Channel;
import lombok.Getter;
import lombok.Setter;

public class ChannelBto extends Channel {
    @Getter
    @Setter
    private String generalizeUrl;
}
