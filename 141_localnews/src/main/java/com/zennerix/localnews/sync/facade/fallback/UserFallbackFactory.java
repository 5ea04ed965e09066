/*
 * Builds the substitute user client for failed calls. Every user is then reported as not normal,
 * inside a successful 200 response, and the failure cause is not logged.
 */
package com.zennerix.localnews.sync.facade.fallback;

import com.zennerix.localnews.sync.facade.UserFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("syncUserFallbackFactory")
public class UserFallbackFactory implements FallbackFactory<UserFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserFallbackFactory.class);

    @Override
    public UserFeignService create(Throwable throwable) {
        return new UserFeignService() {
            @Override
            public ResponseEntity<Boolean> isNormalUser(Long userId) {
                // Returning ok(false) rather than null keeps the response and its body non-null
                // for callers that unwrap it directly.
                return ResponseEntity.ok(false);
            }
        };
    }
}
