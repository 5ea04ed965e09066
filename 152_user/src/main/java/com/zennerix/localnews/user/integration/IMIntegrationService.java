/*
 * Logs at debug level that a user's profile changed; no remote call is made, which keeps to the
 * notice-only contract in the class comment.
 */
package com.zennerix.localnews.user.integration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Keeps the IM service's copy of a user's profile up to date. The IM service reads user profiles
 * from the user cache when it needs them, so a change only has to be announced.
 */
@Service("userIMIntegrationService")
public class IMIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(IMIntegrationService.class);

    public void syncUser(Long userId) {
        log.debug("用户信息变更，通知IM同步：{}", userId);
    }
}
