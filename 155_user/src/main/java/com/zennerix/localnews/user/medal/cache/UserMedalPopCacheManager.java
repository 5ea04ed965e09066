/*
 * Keeps a per-user Redis list of granted-medal records waiting to be shown as pop-ups. Adding
 * pushes on the left and reading pops from the right, so the list works as a first-in, first-out
 * queue: the oldest grant is returned first. Each read also removes that record.
 */
package com.zennerix.localnews.user.medal.cache;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 获取用户点亮勋章信息redis 保存管理（弹出展示）
 */
@Slf4j
@AllArgsConstructor
@Service("userUserMedalPopCacheManager")
public class UserMedalPopCacheManager {

    /**
     * Redis list operations used for both the push and the pop, so both sides work on the same
     * per-user key.
     */
    private RedisListAdapter redisListAdapter;

    /**
     * 添加用户点亮的勋章
     *
     * @param userId             用户信息
     * @param userGrantMedalDTO 点亮信息
     */
    public void addUserMedalPopCache(Long userId, UserGrantMedalDTO userGrantMedalDTO) {
        // Left push paired with the right pop below keeps the order of arrival. Three grants A, B,
        // C are read back as A, then B, then C.
        redisListAdapter.leftPush(buildUserMedalPopKey(userId), userGrantMedalDTO);
    }

    /**
     * 获取用户达成勋章信息并删除redis缓存的记录
     *
     * @param userId userId
     * @return UserGrantMedalDTO
     */
    public UserGrantMedalDTO getUserMedalPopCache(Long userId) {
        // Reading consumes the entry. A second call returns the next queued grant, not the same
        // one again.
        return redisListAdapter.rightPop(buildUserMedalPopKey(userId), UserGrantMedalDTO.class);
    }

    /**
     * Both methods build the key here, so writer and reader always agree on the list a user owns.
     */
    private KeyGenerator buildUserMedalPopKey(Long userId) {
        // The user id is appended to a copy of the shared key constant, which gives each user a
        // separate list.
        return RedisConfig.USER_POP_MEDAL_DATA.copy().appendKey(userId);
    }
}
