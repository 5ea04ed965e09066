/*
 * Marks one message as read for one user by passing both ids to the mapper, then returns a freshly
 * built Message response object, which is the only thing the caller gets back.
 */
package com.zennerix.localnews.message.service.impl;

import com.zennerix.localnews.message.domain.PushMessageRelationUserMapper;
import com.zennerix.localnews.message.service.PushMessageRelationUserService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("messagePushMessageRelationUserService")
public class PushMessageRelationUserServiceImpl implements PushMessageRelationUserService {

    @Autowired
    private PushMessageRelationUserMapper pushMessageRelationUserMapper;
    @Override
    public Message updateMessageChecked(Long userId, Long messageId) {
        pushMessageRelationUserMapper.updateMessageChecked(userId,messageId);
        // Built the same way whatever the mapper's update returned, since that result is
        // discarded.
        return Message.build();

    }
}
