package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.param.UserSyncParam;

/**
 * Synchronises user data from the given parameter.
 */
public interface UserSyncService {

    void sync(UserSyncParam userSyncParam);
}
