/*
 * Records follow-up notes on activity sponsorship. addTrack copies a request into a new row
 * stamped with the current time. queryByPage returns a page of rows mapped to overview DTOs.
 * modifyRemark changes only the remark, its modifier and the modify time on an existing row.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.ActivityTrackMapper;
import com.zennerix.localnews.merchant.dto.activity.ActivityTrackOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityTrack;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackManageParam;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackParam;
import com.zennerix.localnews.merchant.param.activity.ChangeTrackRemarkParam;
import com.zennerix.localnews.merchant.service.lottery.ActivityTrackService;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 活动赞助跟踪记录：提交、分页查询、修改备注
 */
@Service
public class ActivityTrackServiceImpl implements ActivityTrackService {

    private final ActivityTrackMapper activityTrackMapper;

    public ActivityTrackServiceImpl(ActivityTrackMapper activityTrackMapper) {
        this.activityTrackMapper = activityTrackMapper;
    }

    @Override
    public void addTrack(ActivityTrackParam param) {
        ActivityTrack track = new ActivityTrack();
        // Every property with a matching name is copied from the request, and createTime is set
        // afterwards so the request cannot supply it.
        BeanUtils.copyProperties(param, track);
        track.setCreateTime(new Date());
        activityTrackMapper.insertSelective(track);
    }

    @Override
    public PageWarper<ActivityTrackOverviewDTO> queryByPage(ActivityTrackManageParam param) {
        List<ActivityTrack> tracks = activityTrackMapper.queryByPage(param);
        // The mapper's list is wrapped first only to read its total; the DTO list built by the
        // stream is a new list, so its wrapper's total is replaced with that one.
        PageWarper<ActivityTrack> page = new PageWarper<>(tracks);
        PageWarper<ActivityTrackOverviewDTO> result = new PageWarper<>(tracks.stream().map(track -> {
            ActivityTrackOverviewDTO dto = new ActivityTrackOverviewDTO();
            BeanUtils.copyProperties(track, dto);
            return dto;
        }).collect(Collectors.toList()));
        result.setTotal(page.getTotal());
        return result;
    }

    @Override
    public void modifyRemark(ChangeTrackRemarkParam param) {
        // Only id, remark, modifier and modify time are set, and the selective update leaves the
        // row's other columns as they were.
        ActivityTrack track = new ActivityTrack();
        track.setId(param.getTrackId());
        track.setRemark(param.getRemark());
        track.setModifier(param.getCurrentUserId());
        track.setModifyTime(new Date());
        activityTrackMapper.updateByPrimaryKeySelective(track);
    }
}
