/*
 * Registered as a bean so the Feign client can use it as its fallback factory, with the cause
 * passed to create.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.ImFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ImFallbackFactory implements FallbackFactory<ImFeignService> {

    private static final Logger log = LoggerFactory.getLogger(ImFallbackFactory.class);

    @Override
    public ImFeignService create(Throwable throwable) {
        // Builds the fallback with FeignFallbacks.of from the interface, the cause and this
        // class's logger.
        return FeignFallbacks.of(ImFeignService.class, throwable, log);
    }
}
