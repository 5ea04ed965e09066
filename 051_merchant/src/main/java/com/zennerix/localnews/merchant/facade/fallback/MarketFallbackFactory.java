/*
 * Each failure yields a fresh FeignFallbackProxy typed as MarketFeignService. The proxy logs the
 * cause, and every method then returns an empty reply instead of throwing.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.MarketFeignService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of MarketFeignService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantMarketFallbackFactory")
public class MarketFallbackFactory implements FallbackFactory<MarketFeignService> {

    @Override
    public MarketFeignService create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, MarketFeignService.class);
    }
}
