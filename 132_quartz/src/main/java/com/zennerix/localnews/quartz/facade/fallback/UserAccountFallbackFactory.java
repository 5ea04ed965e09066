/*
 * After a failed user account call, returns an implementation that logs the parameter and the
 * cause and answers HTTP 200 with FALSE. Callers therefore get no exception and must check the
 * body to learn that the cash change did not happen.
 */
package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.quartz.facade.UserAccountIntegService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户账户服务熔断：现金变更视为失败
 */
@Component("quartzUserAccountFallbackFactory")
public class UserAccountFallbackFactory implements FallbackFactory<UserAccountIntegService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserAccountFallbackFactory.class);

    @Override
    public UserAccountIntegService create(Throwable throwable) {
        return param -> {
            LOGGER.error("addCash failed, param: {}", param);
            LOGGER.error(throwable.getMessage(), throwable);
            return ResponseEntity.ok(Boolean.FALSE);
        };
    }
}
