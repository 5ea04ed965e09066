package com.zennerix.localnews.sync.service;

/**
 * 用户集成类
 */
public interface UserIntegrationService {
    /**
     * 判断是否正常用户
     *
     * @param userId 用户id
     * @return 是否正常用户
     */
    Boolean isNormalUser(Long userId);

}
