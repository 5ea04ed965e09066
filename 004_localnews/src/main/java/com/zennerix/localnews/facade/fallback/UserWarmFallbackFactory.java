/*
 * Supplies the fallback for the warmth-update client. A failed call is logged with its cause and
 * reported back as a 200 response with body true.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserWarmService;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class UserWarmFallbackFactory implements FallbackFactory<UserWarmService> {

    private static final Logger log = LoggerFactory.getLogger(UserWarmFallbackFactory.class);

    @Override
    public UserWarmService create(Throwable throwable) {

        return new UserWarmService() {

            @Override
            public ResponseEntity<Boolean> updateWarm(UserWarmActionParam param) {
                log.error(throwable.getMessage(), throwable);
                // Returns true even though the remote update did not run, so callers cannot tell a
                // failed update from a successful one by the body.
                return ResponseEntity.ok(true);
            }
        };
    }
}
