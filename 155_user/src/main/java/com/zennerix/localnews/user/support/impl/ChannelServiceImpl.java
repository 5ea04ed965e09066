/*
 * Adapts the user module's channel service to the base module's channel service. A channel code is
 * resolved in the base module, and getChannelByCode wraps only the resolved id in a user-side
 * Channel.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.dto.ChannelDTO;
import com.zennerix.localnews.user.support.ChannelService;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * ChannelService has no implementation in the code this build was made from. Channels are looked up in the
 * base part's channel table; an unknown code gives channel id 0 (undefined channel). The other methods fail
 * with UnsupportedOperationException naming themselves.
 */
@Service("userModuleChannelServiceImpl")
public class ChannelServiceImpl implements ChannelService {

    /**
     * This is the base module's channel service, named in full because both interfaces are called
     * ChannelService.
     */
    @Resource
    private com.zennerix.localnews.base.service.ChannelService baseChannelService;

    @Override
    public List<ChannelDTO> listChannel(Map<String, Object> hashMap, int pageNumber, int pageSize) {
        throw new UnsupportedOperationException("ChannelService.listChannel is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.Channel getChannelByCode(String channelCode) {
        // Only the id is set, so every other field of the returned Channel keeps its default.
        com.zennerix.localnews.user.vo.Channel channel = new com.zennerix.localnews.user.vo.Channel();
        channel.setId(getChannelId(channelCode));
        return channel;
    }

    @Override
    public Long getChannelId(String channelCode) {
        com.zennerix.localnews.common.vo.Channel channel = baseChannelService.getChannelByCode(channelCode);
        // A code the base service can't find, or a channel without an id, yields 0 rather than
        // null, so the result is never null. For example, an unknown code gives 0L.
        return null == channel || null == channel.getId() ? 0L : channel.getId();
    }

    @Override
    public String getChannelCodeById(Long channelId) {
        throw new UnsupportedOperationException("ChannelService.getChannelCodeById is not implemented in this build");
    }
}
