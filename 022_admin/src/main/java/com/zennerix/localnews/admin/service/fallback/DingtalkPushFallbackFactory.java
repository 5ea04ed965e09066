/*
 * Feign Hystrix fallback for DingtalkPushService. When a push call fails, Hystrix calls create
 * with the cause, and the returned implementation only logs it. The message is dropped and the
 * caller sees no exception.
 */
package com.zennerix.localnews.admin.service.fallback;

import com.zennerix.localnews.admin.service.DingtalkPushService;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 钉钉推送远程接口 降级处理
 */
@Component("adminDingtalkPushFallbackFactory")
public class DingtalkPushFallbackFactory implements FallbackFactory<DingtalkPushService> {

    private static final Logger log = LoggerFactory.getLogger(DingtalkPushFallbackFactory.class);

    @Override
    public DingtalkPushService create(Throwable throwable) {
        return new DingtalkPushService() {
            @Override
            public void push(String message) {
                // The throwable captured by create is logged, not the message that was to be
                // pushed.
                log.error("dingtalk push failed: {}", throwable.getMessage(), throwable);
            }
        };
    }
}
