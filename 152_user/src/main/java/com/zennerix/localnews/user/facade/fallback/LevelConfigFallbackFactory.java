/*
 * Builds the replacement client used when a LevelConfigFeignService call fails. Hystrix calls
 * create with the failure cause, and the returned anonymous implementation logs that cause with
 * its stack trace. It then answers 200 OK with an empty list, so LevelConfigIntegrationService
 * hands callers an empty list instead of an exception.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.facade.LevelConfigFeignService;
import com.zennerix.localnews.user.vo.LevelConfig;
import com.google.common.collect.Lists;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class LevelConfigFallbackFactory implements FallbackFactory<LevelConfigFeignService> {

    private static final Logger log = LoggerFactory.getLogger(LevelConfigFallbackFactory.class);

    @Override
    public LevelConfigFeignService create(Throwable throwable) {
        return new LevelConfigFeignService() {

            @Override
            public ResponseEntity<List<LevelConfig>> getLevelConfigs() {
                log.error(throwable.getMessage(), throwable);
                // An empty list rather than null lets callers that iterate the body run without a
                // null check.
                return ResponseEntity.ok(Lists.newArrayList());
            }
        };
    }
}
