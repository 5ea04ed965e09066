/*
 * Looks up a channel by its code through ChannelService and returns only its id. The service is
 * injected through the constructor.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.service.ChannelService;
import com.zennerix.localnews.base.service.ChannelSupplyService;
import com.zennerix.localnews.common.vo.Channel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelSupplyServiceImpl implements ChannelSupplyService {

    private ChannelService channelService;

    @Autowired
    public ChannelSupplyServiceImpl(ChannelService channelService) {
        this.channelService = channelService;
    }

    /**
     * Passes the code through unchanged and reads the id straight from the returned Channel.
     */
    public Long getChannelIdByCode(String code) {
        Channel channel = channelService.getChannelByCode(code);
        return channel.getId();
    }
}
