/*
 * Supplies the fallback for UserNewsFeignService, whose two methods return nothing. During an
 * outage each one only logs the captured cause, so callers go on as if the call had worked.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserNewsFeignService;
import com.zennerix.localnews.vo.User;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserNewsFallbackFactory implements FallbackFactory<UserNewsFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserNewsFallbackFactory.class);

    @Override
    public UserNewsFeignService create(Throwable throwable) {
        return new UserNewsFeignService() {
            @Override
            public void initUserImage(Long newUserId, Long defaultUserId) {
                // Neither this method nor syncUser throws, so the image setup and the user sync
                // are skipped silently, apart from the error log.
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void syncUser(User user) {
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
