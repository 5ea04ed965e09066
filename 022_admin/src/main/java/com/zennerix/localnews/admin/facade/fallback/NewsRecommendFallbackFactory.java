/*
 * When clearing a user's top post in the recommend service fails, Hystrix calls create with the
 * cause. The fallback logs it with its stack trace and answers HTTP 200.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.NewsRecommendFeignService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 推荐服务远程接口 降级处理
 */
@Component("adminNewsRecommendFallbackFactory")
public class NewsRecommendFallbackFactory implements FallbackFactory<NewsRecommendFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsRecommendFallbackFactory.class);

    @Override
    public NewsRecommendFeignService create(Throwable throwable) {
        return new NewsRecommendFeignService() {
            // The raw ResponseEntity type lets this fallback return a Boolean body, even though
            // the interface names no body type.
            @Override
            public ResponseEntity cleanUserTop(Long userId, Long postId) {
                log.error("cleanUserTop failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(false);
            }
        };
    }
}
