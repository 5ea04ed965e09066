package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.ChannelService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * ChannelService has no implementation in the code this build was made from. Channels are looked up in the
 * base part's channel table; an unknown code gives channel id 0 (undefined channel). The other methods fail
 * with UnsupportedOperationException naming themselves.
 */
@Service("userModuleChannelServiceImpl")
public class ChannelServiceImpl implements ChannelService {

    @Resource
    private com.zennerix.localnews.base.service.ChannelService baseChannelService;

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.ChannelDTO> listChannel(java.util.Map<java.lang.String, java.lang.Object> hashMap, int pageNumber, int pageSize) {
        throw new UnsupportedOperationException("ChannelService.listChannel is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.Channel getChannelByCode(java.lang.String channelCode) {
        com.zennerix.localnews.user.vo.Channel channel = new com.zennerix.localnews.user.vo.Channel();
        channel.setId(getChannelId(channelCode));
        return channel;
    }

    @Override
    public java.lang.Long getChannelId(java.lang.String channelCode) {
        com.zennerix.localnews.common.vo.Channel channel = baseChannelService.getChannelByCode(channelCode);
        return null == channel || null == channel.getId() ? 0L : channel.getId();
    }

    @Override
    public java.lang.String getChannelCodeById(java.lang.Long channelId) {
        throw new UnsupportedOperationException("ChannelService.getChannelCodeById is not implemented in this build");
    }
}
