/*
 * Paging uses PageHelper.startPage, which applies to the next query run on the same thread, so the
 * mapper call must follow it directly. The other methods are single mapper calls.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseChannelMapper;
import com.zennerix.localnews.base.service.ChannelService;
import com.zennerix.localnews.common.dto.ChannelDTO;
import com.zennerix.localnews.common.vo.Channel;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Channels (渠道) read from table channel.
 */
@Service
public class BaseChannelServiceImpl implements ChannelService {

    private final BaseChannelMapper baseChannelMapper;

    public BaseChannelServiceImpl(BaseChannelMapper baseChannelMapper) {
        this.baseChannelMapper = baseChannelMapper;
    }

    /**
     * Filters by the map's "code" and "name" (name matched by substring).
     */
    @Override
    public List<ChannelDTO> listChannel(Map<String, Object> paramMap, int pageNo, int pageSize) {
        // PageHelper page numbers start at 1. Inserting another query between these two lines
        // would page that query instead.
        PageHelper.startPage(pageNo, pageSize);
        return baseChannelMapper.listChannel(paramMap);
    }

    @Override
    public Channel getChannelByCode(String code) {
        // A blank code returns null without querying.
        return StringUtils.isBlank(code) ? null : baseChannelMapper.selectByCode(code);
    }

    @Override
    public void pushChannelInviterInfo(Long channelId, String inviterCode, Long inviterId) {
        // Each call writes one inviter record through the mapper; this method does not look for an
        // earlier one.
        baseChannelMapper.insertInviterRecord(channelId, inviterCode, inviterId);
    }
}
