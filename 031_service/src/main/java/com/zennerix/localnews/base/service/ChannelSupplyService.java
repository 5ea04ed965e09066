/*
 * Resolves a channel code string to its channel ID as a Long.
 */
package com.zennerix.localnews.base.service;

public interface ChannelSupplyService {

    Long getChannelIdByCode(String channel);

}
