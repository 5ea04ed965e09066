/*
 * Declares channel lookups: a paged list filtered by a map of conditions, plus conversions between
 * a channel code, its channel record and its id.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.dto.ChannelDTO;
import com.zennerix.localnews.user.vo.Channel;

import java.util.List;
import java.util.Map;

public interface ChannelService {

    List<ChannelDTO> listChannel(Map<String, Object> hashMap, int pageNumber, int pageSize);

    Channel getChannelByCode(String channelCode);

    /**
     * 根据渠道code，获取渠道id
     * @param channelCode
     * @return
     */
    Long getChannelId(String channelCode);

    /**
     * 根据渠道id，获取渠道code
     * @param channelId
     * @return
     */
    String getChannelCodeById(Long channelId);
}
