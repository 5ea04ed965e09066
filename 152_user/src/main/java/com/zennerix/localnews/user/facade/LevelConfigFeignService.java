/*
 * Declares a Feign client for the localnews service that fetches the list of level configurations;
 * failures go to LevelConfigFallbackFactory, which answers with an empty list.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.facade.fallback.LevelConfigFallbackFactory;
import com.zennerix.localnews.user.vo.LevelConfig;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(
        value = "localnews",
        fallbackFactory = LevelConfigFallbackFactory.class,
        primary = false
)
public interface LevelConfigFeignService {

    /**
     * Maps to the client's base path with no extra segment; callers read the list from the
     * response body.
     */
    @GetMapping("")
    ResponseEntity<List<LevelConfig>> getLevelConfigs();

}
