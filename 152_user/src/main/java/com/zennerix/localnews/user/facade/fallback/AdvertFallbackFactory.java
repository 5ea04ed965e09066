/*
 * Feign calls create with the failure cause and receives an anonymous AdvertFeignService. Its
 * trigger logs that cause and returns a value instead of throwing.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.facade.AdvertFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of AdvertFeignService: a failed call is logged and answered with an empty result.
 */
@Component("userAdvertFallbackFactory")
public class AdvertFallbackFactory implements FallbackFactory<AdvertFeignService> {

    private static final Logger log = LoggerFactory.getLogger(AdvertFallbackFactory.class);

    @Override
    public AdvertFeignService create(Throwable throwable) {
        return new AdvertFeignService() {

            @Override
            public ResponseEntity<Boolean> trigger( String androidId) {
                // Logs only the exception message, not its stack trace.
                log.error("AdvertFeignService.trigger failed: {}", throwable.getMessage());
                // Returns a 200 response with FALSE, so callers that check only the status see
                // success and must read the body.
                return ResponseEntity.ok(Boolean.FALSE);
            }
        };
    }
}
