package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.ChannelService;

import org.springframework.stereotype.Service;

/**
 * ChannelService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleChannelServiceImpl")
public class ChannelServiceImpl implements ChannelService {

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.ChannelDTO> listChannel(java.util.Map<java.lang.String, java.lang.Object> arg0, int arg1, int arg2) {
        throw new UnsupportedOperationException("ChannelService.listChannel is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.Channel getChannelByCode(java.lang.String arg0) {
        throw new UnsupportedOperationException("ChannelService.getChannelByCode is not implemented in this build");
    }

    @Override
    public java.lang.Long getChannelId(java.lang.String arg0) {
        throw new UnsupportedOperationException("ChannelService.getChannelId is not implemented in this build");
    }

    @Override
    public java.lang.String getChannelCodeById(java.lang.Long arg0) {
        throw new UnsupportedOperationException("ChannelService.getChannelCodeById is not implemented in this build");
    }
}
