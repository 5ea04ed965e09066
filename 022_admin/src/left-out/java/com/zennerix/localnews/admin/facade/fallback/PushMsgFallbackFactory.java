/*
 * Fallback for PushMsgFeignService. When a push call fails, create receives the cause and returns
 * a stub whose three methods log it and return normally. A failed push, scheduled push or
 * cancellation is dropped without reaching the caller as an error.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.PushMsgFeignService;
import com.zennerix.localnews.admin.param.PushMsgBuildParam;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 消息推送远程接口 降级处理
 */
@Component
public class PushMsgFallbackFactory implements FallbackFactory<PushMsgFeignService> {

    private static final Logger log = LoggerFactory.getLogger(PushMsgFallbackFactory.class);

    @Override
    public PushMsgFeignService create(Throwable throwable) {
        return new PushMsgFeignService() {

            // The message itself is not logged, only the cause's message and stack trace.
            @Override
            public void pushMsg(PushMessage message) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void timingPush(PushMsgBuildParam param) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void removeTimingPush(Long messageId) {
                log.error(throwable.getMessage(), throwable);
            }
        };
    }
}
