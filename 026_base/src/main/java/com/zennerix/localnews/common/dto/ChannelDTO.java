/*
 * Adds a generalize url to Channel. Because callSuper is true, equals and hashCode include
 * Channel's fields as well.
 */
package com.zennerix.localnews.common.dto;

import com.zennerix.localnews.common.vo.Channel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Channel with its generalize (promotion) url.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChannelDTO extends Channel {
    private String generalizeUrl;
}
