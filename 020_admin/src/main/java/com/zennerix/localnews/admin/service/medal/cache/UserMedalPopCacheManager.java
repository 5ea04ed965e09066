/*
 * Keeps each user's medal pop-up data as a Redis list used as a queue, where writers push entries
 * in and readers take them out in arrival order. A user's key is built by appending the user id to
 * a copy of a shared template key.
 */
package com.zennerix.localnews.admin.service.medal.cache;

import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.dto.UserGrantMedalDTO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 用户勋章弹窗缓存
 */
@Service
@AllArgsConstructor
@Slf4j
public class UserMedalPopCacheManager {

    /**
     * The Redis list adapter that does all reads and writes for this queue.
     */
    private RedisListAdapter redisListAdapter;

    /**
     * 添加用户勋章弹窗缓存数据
     * @param userId 用户id
     * @param userGrantMedalDTO 用户勋章弹窗数据
     */
    public void addUserMedalPopCache(Long userId, UserGrantMedalDTO userGrantMedalDTO) {
        KeyGenerator userMedalPopKey = buildUserMedalPopKey(userId);
        // Pushing on the left and popping on the right gives first-in, first-out order.
        redisListAdapter.leftPush(userMedalPopKey, userGrantMedalDTO);
    }

    /**
     * 获取用户勋章弹窗数据
     * @param userId 用户id
     * @return 用户勋章弹窗数据
     */
    public UserGrantMedalDTO getUserMedalPopCache(Long userId) {
        KeyGenerator userMedalPopKey = buildUserMedalPopKey(userId);
        // A pop removes the entry, so each pop-up entry is handed out only once.
        return redisListAdapter.rightPop(userMedalPopKey, UserGrantMedalDTO.class);
    }

    /**
     * 构建获取用户勋章数据的redis key
     * @param userId 用户id
     * @return 用户勋章数据键
     */
    private KeyGenerator buildUserMedalPopKey(Long userId) {
        // Each user id gets its own separate list under the template.
        return RedisConfig.USER_POP_MEDAL_DATA.copy().appendKey(userId);
    }
}
