package com.zennerix.localnews.user.medal;

import com.zennerix.localnews.user.model.dto.medal.UserGrantMedalDTO;

/**
 * 用户勋章获取服务
 */
public interface UserMedalPopService {
    /**
     * 获取用户需要展示的勋章点亮信息
     *
     * @param userId userId
     * @return 获取用户勋章
     */
    UserGrantMedalDTO getUserMedalPopData(Long userId);
}
