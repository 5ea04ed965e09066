/*
 * Serves the console's red packet pages: a paged list filtered by RedPacketParam, plus single-row
 * reads and writes by id. Every write returns true only when the mapper reports at least one
 * changed row, so an unknown id comes back as false.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.domain.AdminRedPacketMapper;
import com.zennerix.localnews.admin.dto.RedPacketDTO;
import com.zennerix.localnews.admin.param.RedPacketParam;
import com.zennerix.localnews.admin.service.activity.RedPacketService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Merchants' red packets (red_packet): review, online switch and copy edits from the console.
 */
@Service("adminRedPacketServiceImpl")
public class RedPacketServiceImpl implements RedPacketService {

    @Autowired
    private AdminRedPacketMapper adminRedPacketMapper;

    @Override
    public PageWarper<RedPacketDTO> queryList(RedPacketParam redPacketParam) {
        // startPage must directly precede queryList, since PageHelper pages only the next query on
        // the thread.
        PageHelper.startPage(redPacketParam);
        return new PageWarper<>(adminRedPacketMapper.queryList(redPacketParam));
    }

    @Override
    public boolean approvalRedPacket(Long id, Integer status, String remark) {
        // Status and remark go into one update, so the review decision and its remark are written
        // together.
        return adminRedPacketMapper.updateApproval(id, status, remark) > 0;
    }

    @Override
    public boolean updateOnlineStatus(Long id, Integer status) {
        return adminRedPacketMapper.updateOnlineStatus(id, status) > 0;
    }

    @Override
    public RedPacketDTO getRedPacketDetail(Long id) {
        return adminRedPacketMapper.selectById(id);
    }

    @Override
    public boolean editRedPacket(RedPacketParam param) {
        return adminRedPacketMapper.updateContent(param) > 0;
    }
}
