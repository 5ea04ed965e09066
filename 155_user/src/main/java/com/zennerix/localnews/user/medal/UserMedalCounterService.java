package com.zennerix.localnews.user.medal;

import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;

/**
 * 用户勋章统计服务
 */
public interface UserMedalCounterService {
    /**
     * 处理勋章统计数据
     *
     * @param userMedalCounterDTO userMedalCounterDTO
     */
    void handleMedalCounterData(UserMedalCounterDTO userMedalCounterDTO);
}
