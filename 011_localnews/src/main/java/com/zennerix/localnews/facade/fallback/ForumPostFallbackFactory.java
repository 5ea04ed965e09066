/*
 * Registered as a bean so a Feign client can use it as its fallback factory, and each failed call
 * hands its cause to create.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.ForumPostFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ForumPostFallbackFactory implements FallbackFactory<ForumPostFeignService> {

    private static final Logger log = LoggerFactory.getLogger(ForumPostFallbackFactory.class);

    @Override
    public ForumPostFeignService create(Throwable throwable) {
        // Builds the fallback with FeignFallbacks.of from the interface, the cause and this
        // class's logger.
        return FeignFallbacks.of(ForumPostFeignService.class, throwable, log);
    }
}
