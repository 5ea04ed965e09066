/*
 * Declares the call that pushes a user's new avatar and nickname into this service's merchant
 * data.
 */
package com.zennerix.localnews.merchant.service.sync;

public interface SyncUserService {
    /**
     * 更新用户的头像和昵称
     */
    void syncUserInfo(Long userId, String headImg, String nickName);
}
