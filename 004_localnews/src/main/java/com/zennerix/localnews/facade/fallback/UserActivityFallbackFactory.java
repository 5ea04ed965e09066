/*
 * Backs UserActivityService when the post-review notice fails. The stub logs the cause and returns
 * normally, so the void call raises nothing in the caller.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserActivityService;
import com.zennerix.localnews.param.InviteUserPostCashAwardParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserActivityFallbackFactory implements FallbackFactory<UserActivityService> {

    private static final Logger log = LoggerFactory.getLogger(UserActivityFallbackFactory.class);

    @Override
    public UserActivityService create(Throwable cause) {
        return new UserActivityService() {
            @Override
            public void postPass(InviteUserPostCashAwardParam param) {
                // Only the cause is logged, not param, so the log does not show which post the
                // notice was for.
                log.error(cause.getMessage(), cause);
            }
        };
    }
}
