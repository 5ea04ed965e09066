/*
 * Gives Hystrix a DingtalkPushService fallback built by FeignFallbacks: every call after a failure
 * logs the given cause here and returns an empty default.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.DingtalkPushService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DingtalkPushFallbackFactory implements FallbackFactory<DingtalkPushService> {

    private static final Logger log = LoggerFactory.getLogger(DingtalkPushFallbackFactory.class);

    @Override
    public DingtalkPushService create(Throwable throwable) {
        return FeignFallbacks.of(DingtalkPushService.class, throwable, log);
    }
}
