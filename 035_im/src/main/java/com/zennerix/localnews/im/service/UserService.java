/*
 * Fetches session info for a user and a target user, with an admin-origin flag.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.dto.SessionInfoDto;

public interface UserService {
    SessionInfoDto get(Long userId,Long targetUserId,Boolean isFromAdmin);
}
