/*
 * MyBatis mapper for distribution channels: paged listing and statistics by ChannelParam, insert,
 * lookup and selective update by id, a count by channel code, and two unfiltered list queries.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.ChannelDTO;
import com.zennerix.localnews.admin.dto.ChannelStatisDTO;
import com.zennerix.localnews.admin.param.ChannelParam;
import com.zennerix.localnews.common.vo.Channel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: 渠道管理
 */
@Mapper
public interface AdminChannelMapper {

    List<ChannelDTO> queryChannelDTOByPageSize(ChannelParam param);

    int insertSelective(Channel channel);

    Channel selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Channel channel);

    List<ChannelStatisDTO> queryChannelStatisDTOByPageSize(ChannelParam param);

    /**
     * As the single unannotated String, the code binds to the statement under any name; a count
     * above zero means a row already carries it.
     */
    int countByCode(String channelCode);

    List<Channel> selectRegistChannel();

    /**
     * Takes no filter, so every row the statement selects comes back in one list; with no rows
     * MyBatis returns an empty list, not null.
     */
    List<Channel> selectAll();
}
