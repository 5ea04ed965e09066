package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.ChannelDTO;
import com.zennerix.localnews.common.vo.Channel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 第三方渠道信息服务类
 */
@Component
public interface ChannelService {

    /**
     * 分页查询渠道列表
     * @param paramMap
     * @param pageNo
     * @param pageSize
     * @return dto
     */
    List<ChannelDTO> listChannel(Map<String, Object> paramMap, int pageNo, int pageSize);

    /**
     * 根据渠道编码查询渠道详细信息
     * @param code
     * @return channel
     */
    Channel getChannelByCode(String code);

    /**
     * 记录渠道详细信息
     * <p>
     *     每次请求带参数进入首页时，记录参数中的渠道以及邀请人信息
     * @param channelId
     * @param inviterCode
     * @param inviterId
     */
    void pushChannelInviterInfo (Long channelId, String inviterCode, Long inviterId);
}
