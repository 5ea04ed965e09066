/*
 * Fallback for the recommend client's cache clearing. When the call fails, the cause's message is
 * logged and the method returns null itself, not a ResponseEntity.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.facade.RecommendFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of RecommendFeignService: a failed call is logged and answered with an empty result.
 */
@Component
public class RecommendFallbackFactory implements FallbackFactory<RecommendFeignService> {

    private static final Logger log = LoggerFactory.getLogger(RecommendFallbackFactory.class);

    @Override
    public RecommendFeignService create(Throwable throwable) {
        return new RecommendFeignService() {

            @Override
            public ResponseEntity cleanMixRecommendCache( Long userId, Integer platform) {
                log.error("RecommendFeignService.cleanMixRecommendCache failed: {}", throwable.getMessage());
                // Unlike the other fallbacks, this is a null response: a caller that calls getBody
                // or getStatusCode on it gets a NullPointerException.
                return null;
            }
        };
    }
}
