/*
 * Console service for channels: paged lists of channels and of their statistics, inserts and
 * selective updates that report success or failure as a Json result, and plain lookups.
 * changeState accepts only the two string states and turns the chosen one into an integer status
 * written by a selective update, so no other channel field changes.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.AdminChannelMapper;
import com.zennerix.localnews.admin.dto.ChannelDTO;
import com.zennerix.localnews.admin.dto.ChannelStatisDTO;
import com.zennerix.localnews.admin.param.ChannelParam;
import com.zennerix.localnews.admin.service.base.AdminChannelService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Channel;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Channels kept in the console (table channel): listing, create/edit, enabling/disabling and the
 * number of users registered through each channel.
 */
@Service
public class AdminChannelServiceImpl implements AdminChannelService {

    /** state values of changState: disable / enable */
    private static final String DISABLE = "0";
    private static final String ENABLE = "1";

    @Autowired
    private AdminChannelMapper adminChannelMapper;

    @Override
    public PageWarper<ChannelDTO> queryChannelDTOs(ChannelParam channelParam) {
        // startPage must come right before the query it pages, since PageHelper applies only to
        // the next one.
        PageHelper.startPage(channelParam);
        return new PageWarper<>(adminChannelMapper.queryChannelDTOByPageSize(channelParam));
    }

    @Override
    public Json insertSelective(Channel channel) {
        // A positive insert count means success; zero rows gives the failure message rather than
        // an exception.
        if (adminChannelMapper.insertSelective(channel) > 0) {
            return ResultUtil.genSuccessMsg("新增成功");
        }
        return ResultUtil.genFailedResult("新增失败");
    }

    @Override
    public Json updateBySelective(Channel channel) {
        if (adminChannelMapper.updateByPrimaryKeySelective(channel) > 0) {
            return ResultUtil.genSuccessMsg("修改成功");
        }
        return ResultUtil.genFailedResult("修改失败");
    }

    @Override
    public int countByCode(String code) {
        return adminChannelMapper.countByCode(code);
    }

    @Override
    public Json changeState(Long id, String operate) {
        // Anything other than "0" or "1", null included, is rejected before parsing, so
        // Integer.valueOf below cannot fail.
        if (!DISABLE.equals(operate) && !ENABLE.equals(operate)) {
            return ResultUtil.genFailedResult("状态错误");
        }
        Channel channel = new Channel();
        // Only id and status are set, so the selective update changes the status and leaves the
        // rest of the row alone.
        channel.setId(id);
        channel.setStatus(Integer.valueOf(operate));
        // Zero updated rows, such as for an unknown id, reports failure.
        if (adminChannelMapper.updateByPrimaryKeySelective(channel) > 0) {
            return ResultUtil.genSuccessMsg("操作成功");
        }
        return ResultUtil.genFailedResult("操作失败");
    }

    @Override
    public PageWarper<ChannelStatisDTO> channelStatis(ChannelParam channelParam) {
        // Same paging rule as the channel list: startPage directly before the statistics query.
        PageHelper.startPage(channelParam);
        return new PageWarper<>(adminChannelMapper.queryChannelStatisDTOByPageSize(channelParam));
    }

    @Override
    public Channel selectById(Long id) {
        return adminChannelMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<Channel> selectRegistChannelList() {
        return adminChannelMapper.selectRegistChannel();
    }

    @Override
    public List<Channel> selectAll() {
        return adminChannelMapper.selectAll();
    }
}
