/*
 * Serves a user's medal pop-up data by reading the per-user cache queue through
 * UserMedalPopCacheManager.
 */
package com.zennerix.localnews.admin.service.medal.impl;

import com.zennerix.localnews.admin.dto.UserGrantMedalDTO;
import com.zennerix.localnews.admin.service.medal.UserMedalPopService;
import com.zennerix.localnews.admin.service.medal.cache.UserMedalPopCacheManager;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 用户勋章弹窗service实现
 */
@Service
@Slf4j
@AllArgsConstructor
public class UserMedalPopServiceImpl implements UserMedalPopService {

    /**
     * The cache manager that holds the per-user queue.
     */
    private UserMedalPopCacheManager userMedalPopCacheManager;

    @Override
    public UserGrantMedalDTO getUserMedalPopData(Long userId) {
        // Each call pops one entry from the queue, so a repeat call returns the next queued entry
        // instead of the same one.
        return userMedalPopCacheManager.getUserMedalPopCache(userId);
    }
}
