package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.ChannelDTO;
import com.zennerix.localnews.admin.dto.ChannelStatisDTO;
import com.zennerix.localnews.admin.param.ChannelParam;
import com.zennerix.localnews.common.vo.Channel;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 管理后台频道的业务接口
 */
@Component
public interface AdminChannelService {
    /**
     * 查询频道列表
     * @param channelParam
     * @return
     */
    PageWarper<ChannelDTO> queryChannelDTOs(ChannelParam channelParam);

    /**
     * 新增频道
     * @param channel
     * @return
     */
    Json insertSelective(Channel channel);

    /**
     * 修改频道信息
     * @param channel
     * @return
     */
    Json updateBySelective(Channel channel);
    /**
     * 根据code查询是否有重复项
     * @param code
     * @return
     */
    int countByCode(String code);

    /**
     * 根据频道id操作频道状态
     * @param id
     * @param operate
     * @return
     */
    Json changeState(Long id, String operate);

    /**
     * 频道统计
     * @param channelParam
     * @return
     */
    PageWarper<ChannelStatisDTO> channelStatis(ChannelParam channelParam);

    /**
     * Single channel lookup by primary key; the signature does not say what happens when no row
     * matches.
     */
    Channel selectById(Long id);

    /**
     * Returns the channel list used for registration, kept separate from selectAll so callers can
     * tell the two sets apart.
     */
    List<Channel> selectRegistChannelList();

    /**
     * 查询所有频道
     * @return  频道列表
     */
    List<Channel> selectAll();
}
