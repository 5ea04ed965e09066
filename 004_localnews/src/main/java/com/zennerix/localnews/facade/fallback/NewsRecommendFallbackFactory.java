/*
 * Hands Hystrix a NewsRecommendFeignService fallback from FeignFallbacks; after a failure, each
 * call logs the cause through this class's logger and gets an empty default back.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.NewsRecommendFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NewsRecommendFallbackFactory implements FallbackFactory<NewsRecommendFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsRecommendFallbackFactory.class);

    @Override
    public NewsRecommendFeignService create(Throwable throwable) {
        return FeignFallbacks.of(NewsRecommendFeignService.class, throwable, log);
    }
}
