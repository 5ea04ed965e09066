/*
 * Serves the pop-up query for newly granted medals by reading the user's queue in the pop cache
 * manager. Each call hands out the oldest pending grant and removes it from the queue.
 */
package com.zennerix.localnews.user.medal.impl;

import com.zennerix.localnews.user.medal.UserMedalPopService;
import com.zennerix.localnews.user.medal.cache.UserMedalPopCacheManager;
import com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service("userUserMedalPopServiceImpl")
@AllArgsConstructor
public class UserMedalPopServiceImpl implements UserMedalPopService {

    /**
     * Owns the Redis queue that the counter strategies fill when medals are granted.
     */
    private UserMedalPopCacheManager userMedalPopCacheManager;

    /**
     * 获取用户需要展示的勋章点亮信息
     *
     * @param userId userId
     * @return UserGrantMedalDTO
     */
    @Override
    public UserGrantMedalDTO getUserMedalPopData(Long userId) {
        // Not idempotent: calling twice returns two different queued grants, so a caller must show
        // what it receives.
        return userMedalPopCacheManager.getUserMedalPopCache(userId);
    }
}
