/*
 * Builds the object Feign uses when a DingtalkPushService call fails. It logs the content that was
 * not pushed and the cause, then returns nothing, so the caller does not see the failure. The
 * explicit bean name keeps it apart from the integration class of the same simple name.
 */
package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.quartz.facade.DingtalkPushService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 钉钉推送熔断：只记录失败
 */
@Component("quartzDingtalkPushFallbackFactory")
public class DingtalkPushFallbackFactory implements FallbackFactory<DingtalkPushService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(DingtalkPushFallbackFactory.class);

    @Override
    public DingtalkPushService create(Throwable throwable) {
        return content -> {
            LOGGER.error("dingtalk push failed, content: {}", content);
            LOGGER.error(throwable.getMessage(), throwable);
        };
    }
}
