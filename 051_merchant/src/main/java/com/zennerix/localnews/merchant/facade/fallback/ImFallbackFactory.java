/*
 * Each failed call passes its cause to create, which returns a new logging proxy typed as
 * ImFeignService, so every failure logs its own cause.
 */
package com.zennerix.localnews.merchant.facade.fallback;

import com.zennerix.localnews.merchant.facade.ImFeignService;
import feign.hystrix.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback of ImFeignService : logs the failure and returns an empty reply (see FeignFallbackProxy).
 */
@Component("merchantImFallbackFactory")
public class ImFallbackFactory implements FallbackFactory<ImFeignService> {

    @Override
    public ImFeignService create(Throwable throwable) {
        return FeignFallbackProxy.create(throwable, ImFeignService.class);
    }
}
