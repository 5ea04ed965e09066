package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.UserBlockDTO;

/**
 * 用户拉黑service
 *
 */
public interface AdminBlockUserService {

    /**
     * 获取用户拉黑信息
     * @param userId 用户id
     * @return 用户拉黑信息
     */
    UserBlockDTO getInfo(Long userId);

    /**
     * 拉黑用户
     * @param userBlock 拉黑用户参数
     * @return 拉黑结果
     */
    Boolean editUserBlock(UserBlockDTO userBlock);
}
