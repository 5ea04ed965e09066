/*
 * Supplies Hystrix with a UserIntegrationService fallback from FeignFallbacks; once a call fails,
 * each method logs the cause through this logger and returns an empty default.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserIntegrationService;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserIntegrationServiceFallbackFactory implements FallbackFactory<UserIntegrationService> {

    private static final Logger log = LoggerFactory.getLogger(UserIntegrationServiceFallbackFactory.class);

    @Override
    public UserIntegrationService create(Throwable throwable) {
        return FeignFallbacks.of(UserIntegrationService.class, throwable, log);
    }
}
