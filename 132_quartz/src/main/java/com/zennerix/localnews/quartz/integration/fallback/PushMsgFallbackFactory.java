/*
 * Supplies the fallback for failed PushMsgIntegService calls: create receives the failure cause
 * and returns a client whose pushMsg logs that cause at error level instead of pushing.
 */
package com.zennerix.localnews.quartz.integration.fallback;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.quartz.integration.PushMsgIntegService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback for the push message client; only logs the failure.
 */
@Component("quartzIntegPushMsgFallbackFactory")
public class PushMsgFallbackFactory implements FallbackFactory<PushMsgIntegService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PushMsgFallbackFactory.class);
    @Override
    public PushMsgIntegService create(final Throwable throwable) {
        return new PushMsgIntegService() {
            @Override
            public void pushMsg(PushMessage message) {
                // The message is dropped and only the captured throwable's message and stack trace
                // are logged; the method then returns normally, so the caller sees no exception.
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
