package com.zennerix.localnews.admin.service.medal;

import com.zennerix.localnews.admin.dto.UserGrantMedalDTO;

/**
 * 用户勋章弹窗service
 */
public interface UserMedalPopService {

    /**
     * 获取用户勋章弹窗展示数据
     * @param userId 用户id
     * @return 用户勋章发放数据
     */
    UserGrantMedalDTO getUserMedalPopData(Long userId);
}
