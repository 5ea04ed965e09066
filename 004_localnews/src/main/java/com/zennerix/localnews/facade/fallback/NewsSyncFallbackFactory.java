/*
 * Gives Hystrix a NewsSyncFeignService fallback from FeignFallbacks, so each call after a failure
 * logs the cause under this logger and returns an empty default.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.NewsSyncFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NewsSyncFallbackFactory implements FallbackFactory<NewsSyncFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsSyncFallbackFactory.class);

    @Override
    public NewsSyncFeignService create(Throwable throwable) {
        return FeignFallbacks.of(NewsSyncFeignService.class, throwable, log);
    }
}
