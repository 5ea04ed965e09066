/*
 * Registers the Hystrix fallback factory for GoldFlowFeignService, which builds a fresh
 * implementation each time create is called with a failure cause.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.GoldFlowFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class GoldFlowFallbackFactory implements FallbackFactory<GoldFlowFeignService> {

    private static final Logger log = LoggerFactory.getLogger(GoldFlowFallbackFactory.class);

    @Override
    public GoldFlowFeignService create(Throwable throwable) {
        // The anonymous class overrides nothing, so it compiles only while GoldFlowFeignService
        // declares no abstract methods.
        return new GoldFlowFeignService() {
        };
    }
}
