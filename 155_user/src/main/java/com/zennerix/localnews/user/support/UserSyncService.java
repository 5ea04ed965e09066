package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.vo.User;
import java.util.List;
import com.zennerix.localnews.user.param.UserSyncParam;

/**
 * Synchronises user data from the given parameter.
 */
public interface UserSyncService {

    void sync(UserSyncParam userSyncParam);

    /**
     * Syncs the changed data of several users to the places that keep a copy of it.
     */
    void batchSync(List<User> userList);
}
