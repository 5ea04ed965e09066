/*
 * Marks a push message as checked for a user by handing the user and message ids straight to the
 * constructor-injected mapper.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.msg.domain.PushMessageRelationUserMapper;
import com.zennerix.localnews.msg.service.PushMessageRelationUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 推送消息与用户关联操作实现类
 *
 **/
@Service
public class PushMessageRelationUserServiceImpl implements PushMessageRelationUserService {
    private final PushMessageRelationUserMapper pushMessageRelationUserMapper;

    @Autowired
    public PushMessageRelationUserServiceImpl(PushMessageRelationUserMapper pushMessageRelationUserMapper) {
        this.pushMessageRelationUserMapper = pushMessageRelationUserMapper;
    }

    @Override
    public void updateMessageChecked(Long userId, Long messageId) {
        // Nothing is returned, so callers cannot tell from here whether any row was changed.
        pushMessageRelationUserMapper.updateMessageChecked(userId, messageId);
    }
}
