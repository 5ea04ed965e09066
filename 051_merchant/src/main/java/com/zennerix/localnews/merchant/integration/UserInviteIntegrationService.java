/*
 * Looks up the inviter record for a user through the user-invite Feign client and returns the
 * response body unchanged.
 */
package com.zennerix.localnews.merchant.integration;

import com.zennerix.localnews.merchant.dto.UserInviteHistoryBean;
import com.zennerix.localnews.merchant.facade.UserInviteFeginService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 用户邀请信息
 *
 */
@Service
public class UserInviteIntegrationService {

    @Resource
    private UserInviteFeginService userInviteFeginService;


    /**
     * 邀请人信息
     *
     * @param userId 用户id
     * @return UserInviteHistoryBean
     */
    public UserInviteHistoryBean selectByUserId(Long userId) {
        // Exceptions from the call are not caught here, and a null response from the client throws
        // NullPointerException when getBody is called.
        return userInviteFeginService.selectByUserId(userId).getBody();
    }
}
