/*
 * Registers a Feign fallback factory for the user-invite client whose create method returns null
 * for every failure cause it receives.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.UserInviteFeginService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户邀请信息
 *
 */
@Component
public class UserInviteFallbackFactory implements FallbackFactory<UserInviteFeginService> {

    private static final Logger log = LoggerFactory.getLogger(UserInviteFallbackFactory.class);

    @Override
	public UserInviteFeginService create(Throwable throwable) {
		
        return null;
    }
}
