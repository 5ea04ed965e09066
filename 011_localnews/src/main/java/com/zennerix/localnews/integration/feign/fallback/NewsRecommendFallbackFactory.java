/*
 * Fallback factory for NewsRecommendFeignService that delegates to FeignFallbacks.of with the
 * interface, the cause and this class's logger.
 */
package com.zennerix.localnews.integration.feign.fallback;

import com.zennerix.localnews.integration.feign.NewsRecommendFeignService;
import com.zennerix.localnews.facade.fallback.FeignFallbacks;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name keeps this bean apart from any other bean that would get the same default
 * name.
 */
@Component("newsRecommendFallbackFactoryV2")
public class NewsRecommendFallbackFactory implements FallbackFactory<NewsRecommendFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsRecommendFallbackFactory.class);

    @Override
    public NewsRecommendFeignService create(Throwable throwable) {
        return FeignFallbacks.of(NewsRecommendFeignService.class, throwable, log);
    }
}
