/*
 * Declares a Feign client for the localnews-recommend service with one call that asks it to drop
 * the cached mixed recommendation list for a given user and platform. The call is a DELETE with
 * both values sent as query parameters.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.facade.fallback.RecommendFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "localnews-recommend",
        fallbackFactory = RecommendFallbackFactory.class,
        primary = false
)
public interface RecommendFeignService {

    /**
     * 清除指定用户混合推荐流水缓存
     *
     * @param userId 用户ID
     */
    @DeleteMapping("api/index/mixRecommendList/cache")
    ResponseEntity cleanMixRecommendCache(@RequestParam("userId") Long userId,
                               @RequestParam("platform") Integer platform);
}
