/*
 * Builds the fallback for PushMsgIntegService. Both methods only log the cause of the failed push,
 * so a failed push reaches the caller as a normal return with no error.
 */
package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.quartz.facade.PushMsgIntegService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The bean is given this explicit name rather than the default name taken from the class name.
 */
@Component("quartzPushMsgFallbackFactory")
public class PushMsgFallbackFactory implements FallbackFactory<PushMsgIntegService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PushMsgFallbackFactory.class);

    @Override
    public PushMsgIntegService create(Throwable throwable) {
        return new PushMsgIntegService() {

            @Override
            public void pushMsg(PushMessage message) {
                // The message argument is not logged, only the throwable.
                LOGGER.error(throwable.getMessage(),throwable);
            }

            @Override
            public void pushInteractionMessage() {
                LOGGER.error(throwable.getMessage(),throwable);
            }

        };
    }
}
