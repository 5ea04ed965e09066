/*
 * Supplies Hystrix with a BizLogFeignService fallback built by FeignFallbacks, so a failed call
 * logs the cause under this class's logger and returns an empty default.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.BizLogFeignService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BizLogFallbackFactory implements FallbackFactory<BizLogFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizLogFallbackFactory.class);

    @Override
    public BizLogFeignService create(Throwable throwable) {
        return FeignFallbacks.of(BizLogFeignService.class, throwable, log);
    }
}
