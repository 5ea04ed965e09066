package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.quartz.facade.BizFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 活动调用熔断
 */
@Component
public class BizFallbackFactory implements FallbackFactory<BizFeignService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(BizFallbackFactory.class);

    @Override
    public BizFeignService create(Throwable throwable) {
        // Each call gets a fresh anonymous implementation that holds the throwable passed to
        // create.
        return new BizFeignService() {

            @Override
            public void syncSignDailySync() {
                // The method name is logged first because the cause's message alone does not say
                // which call failed.
                LOGGER.error("syncSignDailySync");
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void syncSignNotification() {
                LOGGER.error("syncSignNotification");
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
