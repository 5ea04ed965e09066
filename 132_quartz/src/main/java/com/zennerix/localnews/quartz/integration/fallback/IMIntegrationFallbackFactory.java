/*
 * Provides the IMIntegrationService that is used after a failed IM call. unblock logs the user id
 * and the cause and answers FALSE, so a caller can tell the unblock did not happen. triggerPush
 * only logs. The bean takes Spring's default name, derived from the class name.
 */
package com.zennerix.localnews.quartz.integration.fallback;

import com.zennerix.localnews.quartz.integration.IMIntegrationService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 即时通讯服务熔断：只记录失败
 */
@Component
public class IMIntegrationFallbackFactory implements FallbackFactory<IMIntegrationService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(IMIntegrationFallbackFactory.class);

    @Override
    public IMIntegrationService create(Throwable throwable) {
        return new IMIntegrationService() {
            @Override
            public Boolean unblock(Long userId) {
                LOGGER.error("unblock failed, userId: {}", userId);
                LOGGER.error(throwable.getMessage(), throwable);
                return Boolean.FALSE;
            }

            @Override
            public void triggerPush() {
                LOGGER.error("triggerPush failed");
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
