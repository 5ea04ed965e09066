/*
 * Keeps one statistics row per group, keyed by the group id: the member limit, the current member
 * count, the red packet count and the grain total. init must run once for a new group, before the
 * other methods, because they update or read that keyed row. Each change passes a partial entity
 * that holds only the group id and the fields that change.
 */
package com.zennerix.localnews.im.group.impl;

import com.zennerix.localnews.im.domain.group.ImGroupTotalMapper;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupTotalEntity;
import com.zennerix.localnews.im.group.GroupTotalService;
import com.zennerix.newidea.component.bo.Message;

import java.util.Date;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 群组统计数据：人数上限、当前人数、已发放的红包和粮食
 */
@Service
@RequiredArgsConstructor
public class GroupTotalServiceImpl implements GroupTotalService {

    private final ImGroupTotalMapper imGroupTotalMapper;

    @Override
    public void init(ImGroupEntity group) {
        ImGroupTotalEntity entity = new ImGroupTotalEntity();
        entity.setGroupId(group.getId());
        entity.setMaxMemberNum(group.getMemberMaxNum());
        // Counters start at zero, so members must be added through addMember after the group is
        // created.
        entity.setCurrentMemberNum(0);
        entity.setRedPackageNum(0);
        entity.setGrainNum(0);
        entity.setCreateTime(new Date());
        imGroupTotalMapper.insert(entity);
    }

    @Override
    public void resetMaxMember(Long groupId, Integer maxMember) {
        ImGroupTotalEntity entity = new ImGroupTotalEntity();
        entity.setGroupId(groupId);
        entity.setMaxMemberNum(maxMember);
        // Only maxMemberNum is set; the counters and createTime stay null on the entity passed to
        // updateById.
        imGroupTotalMapper.updateById(entity);
    }

    @Override
    public Message addMember(Long groupId) {
        // The single-member form delegates with a count of 1.
        return addMember(groupId, 1);
    }

    /**
     * The count changes only while the group stays within its member limit; a full group answers failure.
     */
    @Override
    public Message addMember(Long groupId, Integer count) {
        return Message.build(imGroupTotalMapper.addMember(groupId, count));
    }

    @Override
    public ImGroupTotalEntity getTotal(Long groupId) {
        return imGroupTotalMapper.selectById(groupId);
    }

    /**
     * One more red packet handed out in the group, with its grain.
     */
    @Override
    public void addRedpacket(Long groupId, Integer count) {
        ImGroupTotalEntity entity = new ImGroupTotalEntity();
        entity.setGroupId(groupId);
        // The values set here are what addCount receives for one packet. A packet of 50 grain
        // passes redPackageNum 1 and grainNum 50.
        entity.setRedPackageNum(1);
        entity.setGrainNum(count);
        imGroupTotalMapper.addCount(entity);
    }
}
