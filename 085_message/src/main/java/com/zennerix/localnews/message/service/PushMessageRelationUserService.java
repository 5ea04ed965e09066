package com.zennerix.localnews.message.service;

import com.zennerix.newidea.component.vo.Message;

/**
 * Marks a message read for one user.
 */
public interface PushMessageRelationUserService {
    /**
     * 消息置为已读
     * @param userId 用户的ID
     * @param messageId 消息的ID
     */
    Message updateMessageChecked(Long userId, Long messageId);
}
