package com.zennerix.localnews.im.user;

import com.zennerix.localnews.im.dto.SessionInfoDto;

/**
 * Looks up the chat session between two users.
 */
public interface UserService {

    /**
     * 获取两个用户之间的会话
     * @param userId
     * @param targetUseId
     * @param force
     * @return
     */
    SessionInfoDto get(Long userId, Long targetUseId, Boolean force);

}
