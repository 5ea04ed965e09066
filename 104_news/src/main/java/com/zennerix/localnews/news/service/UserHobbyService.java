package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.vo.UserHobby;

import java.util.List;

/**
 * A user's hobbies, chosen on the app.
 */
public interface UserHobbyService {

    /**
     * Replaces the user's hobbies by the given ones, in their order.
     */
    Json batchAdd(long userId, List<UserHobby> hobbies);
}
