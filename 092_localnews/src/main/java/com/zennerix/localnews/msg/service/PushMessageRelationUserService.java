package com.zennerix.localnews.msg.service;

/**
 * Marks a message read per user; note the parameter order is userId first, then messageId.
 */
public interface PushMessageRelationUserService {
    /**
     * 更新消息已读
     * @param messageId
     * @param userId
     */
    void updateMessageChecked(Long userId,Long messageId);



}
