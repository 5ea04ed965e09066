/*
 * Builds the replacement UserEventFeignService used when posting a user event fails. Its only
 * method logs the failure cause with its stack trace and returns, so the event is dropped and the
 * caller sees no exception.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.facade.UserEventFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("userUserEventFallbackFactory")
public class UserEventFallbackFactory implements FallbackFactory<UserEventFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserEventFallbackFactory.class);

    @Override
    public UserEventFeignService create(Throwable throwable) {
        return new UserEventFeignService() {

            @Override
            public void addUserEvent(PushPayloadInfo pushPayloadInfo) {
                // Nothing is retried or queued, and the payload itself is not logged.
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
