/*
 * Wraps UserFeignService calls and returns only the response bodies. When UserFallbackFactory
 * handles a failure, user lookups return null and follow checks return FALSE, so callers must
 * check for null.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.facade.UserFeignService;

import org.springframework.stereotype.Service;

/**
 * 即时通讯调用用户服务
 */
@Service("imUserIntegrationService")
public class UserIntegrationService {

    private final UserFeignService userFeignService;

    public UserIntegrationService(UserFeignService userFeignService) {
        this.userFeignService = userFeignService;
    }

    public UserBean selectUserFromCache(Long userId) {
        return userFeignService.selectUserFromCache(userId).getBody();
    }

    /** The user's name and head image (the group and red packet services call it so). */
    public UserBean getUserInfo(Long userId) {
        // Delegates to the cached lookup, so both methods share the same data source and the same
        // behaviour on failure.
        return selectUserFromCache(userId);
    }

    /**
     * Returns a boxed Boolean; unboxing it directly throws a NullPointerException if the body is
     * null.
     */
    public Boolean isFollow(Long fromUserId, Long toUserId) {
        return userFeignService.isFollow(fromUserId, toUserId).getBody();
    }

    public Boolean hasFollowMsg(Long userId, Long targetUid) {
        return userFeignService.hasFollowMsg(userId, targetUid).getBody();
    }
}
