/*
 * Supplies the fallback for the warmth-value Feign client: create captures the failure cause and
 * returns an implementation whose updateWarm logs that cause and answers as if the update had
 * succeeded.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.UserWarmService;
import com.zennerix.localnews.user.param.UserWarmActionParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("merchantUserWarmFallbackFactory")
public class UserWarmFallbackFactory implements FallbackFactory<UserWarmService> {

    private static final Logger log = LoggerFactory.getLogger(UserWarmFallbackFactory.class);

    @Override
    public UserWarmService create(Throwable throwable) {
        return new UserWarmService() {

            @Override
            public ResponseEntity<Boolean> updateWarm(UserWarmActionParam param) {
                // The parameter is not inspected, and the reply is a 200 response with body true,
                // so callers checking the response cannot tell it from a real success.
                log.error(throwable.getMessage(), throwable);
                // 即使出错，默认返回成功
                return ResponseEntity.ok(true);
            }

        };
    }
}
