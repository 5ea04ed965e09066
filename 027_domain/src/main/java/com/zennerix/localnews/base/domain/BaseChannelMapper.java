/*
 * MyBatis mapper for listing and looking up channels and for recording an inviter seen with a
 * channel; the @Param names are the names the SQL statements refer to.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.dto.ChannelDTO;
import com.zennerix.localnews.common.vo.Channel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Third-party channels (channel) and the inviter seen with a channel (channel_inviter_record).
 */
@Mapper
public interface BaseChannelMapper {

    /**
     * Filters arrive as a free-form map exposed to the SQL as param, so the map keys must match
     * the names the statement reads.
     */
    List<ChannelDTO> listChannel(@Param("param") Map<String, Object> paramMap);

    Channel selectByCode(@Param("code") String code);

    int insertInviterRecord(@Param("channelId") Long channelId, @Param("inviterCode") String inviterCode,
                            @Param("inviterId") Long inviterId);
}
