/*
 * Writes two kinds of group records: a blacklist row that pairs a group with a user, and an
 * action-history row holding the action code, the affected user and the operator. Each insert gets
 * a fresh sequence id and the current time. Neither method reads existing rows, so nothing here
 * checks whether a user is already blacklisted in a group.
 */
package com.zennerix.localnews.im.group.impl;

import com.zennerix.localnews.im.domain.group.ImGroupActionHistoryMapper;
import com.zennerix.localnews.im.domain.group.ImGroupBlackMapper;
import com.zennerix.localnews.im.entity.group.ImGroupActionHistoryEntity;
import com.zennerix.localnews.im.entity.group.ImGroupBlackEntity;
import com.zennerix.localnews.im.enums.GroupActionEnum;
import com.zennerix.localnews.im.group.GroupActionService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 群组操作记录与群成员黑名单
 */
@Service
@RequiredArgsConstructor
public class GroupActionServiceImpl implements GroupActionService {

    private final ImGroupBlackMapper imGroupBlackMapper;

    private final ImGroupActionHistoryMapper imGroupActionHistoryMapper;

    @Override
    public Message setGroupMemberBlack(Long groupId, Long userId) {
        ImGroupBlackEntity entity = new ImGroupBlackEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setGroupId(groupId);
        entity.setUserId(userId);
        entity.setCreateTime(new Date());
        // The message is built from the insert's row count and is the caller's only sign of
        // success.
        return Message.build(imGroupBlackMapper.insert(entity));
    }

    @Override
    public void saveHistory(GroupActionEnum actionEnum, Long groupId, Long userId, Long operatorId) {
        ImGroupActionHistoryEntity entity = new ImGroupActionHistoryEntity();
        entity.setId(SequenceHolder.nextLongId());
        // actionEnum must be non-null, because its code is read directly.
        entity.setAction(actionEnum.getCode());
        entity.setGroupId(groupId);
        entity.setUserId(userId);
        entity.setOperatorId(operatorId);
        entity.setCreateTime(new Date());
        // The insert's row count is discarded, so a failure reaches the caller only as an
        // exception.
        imGroupActionHistoryMapper.insert(entity);
    }
}
