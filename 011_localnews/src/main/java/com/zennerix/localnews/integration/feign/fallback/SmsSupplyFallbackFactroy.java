/*
 * Fallback factory for the integration SmsSupplyFeignService that delegates to FeignFallbacks.of
 * with the interface, the cause and this class's logger.
 */
package com.zennerix.localnews.integration.feign.fallback;

import com.zennerix.localnews.integration.feign.SmsSupplyFeignService;
import com.zennerix.localnews.facade.fallback.FeignFallbacks;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * facade.fallback also has a SmsSupplyFallbackFactroy class. Without this name, both would get the
 * default bean name smsSupplyFallbackFactroy and clash.
 */
@Component("smsSupplyFallbackFactroyV2")
public class SmsSupplyFallbackFactroy implements FallbackFactory<SmsSupplyFeignService> {

    private static final Logger log = LoggerFactory.getLogger(SmsSupplyFallbackFactroy.class);

    @Override
    public SmsSupplyFeignService create(Throwable throwable) {
        return FeignFallbacks.of(SmsSupplyFeignService.class, throwable, log);
    }
}
