/*
 * Registers a Spring component that implements Feign's Hystrix FallbackFactory for
 * CashFlowFeignService, so that client's failure path goes to create, which receives the cause of
 * the failed call.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.CashFlowFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CashFlowFallbackFactory implements FallbackFactory<CashFlowFeignService> {
    private static final Logger log = LoggerFactory.getLogger(CashFlowFallbackFactory.class);

    @Override
    public CashFlowFeignService create(Throwable throwable) {
        return null;
    }
}
