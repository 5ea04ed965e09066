/*
 * Supplies a UserFeignService fallback built by FeignFallbacks, so a failed call logs its cause
 * under this class and answers with an empty default.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserFallbackFactory implements FallbackFactory<UserFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserFallbackFactory.class);

    @Override
    public UserFeignService create(Throwable throwable) {
        return FeignFallbacks.of(UserFeignService.class, throwable, log);
    }
}
