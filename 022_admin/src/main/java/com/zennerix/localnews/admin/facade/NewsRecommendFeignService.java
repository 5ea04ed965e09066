/*
 * Declares the HTTP client for the recommendation service, used to clear a user's cached top entry
 * for a post.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.NewsRecommendFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Calls go to the service registered as localnews-recommend, and failures are handled through
 * NewsRecommendFallbackFactory.
 */
@FeignClient(value = "localnews-recommend",
        fallbackFactory = NewsRecommendFallbackFactory.class)
public interface NewsRecommendFeignService {

    /**
     * 清理用户top缓存
     *
     * @param userId 用户id
     * @param postId 帖子id
     */
    @DeleteMapping("api/forum/userTop/cache")
    ResponseEntity cleanUserTop(
            @RequestParam("userId") Long userId,
            @RequestParam("postId") Long postId);
}
