/*
 * Fallback for the public-account push client: when a push call fails, the failure's message is
 * logged and the caller gets HTTP 200 with a null Message body. The push is dropped rather than
 * retried or thrown.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.localnews.user.facade.MsgPushFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of MsgPushFeignService: a failed call is logged and answered with an empty result.
 */
@Component
public class MsgPushFallbackFactory implements FallbackFactory<MsgPushFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MsgPushFallbackFactory.class);

    @Override
    public MsgPushFeignService create(Throwable throwable) {
        return new MsgPushFeignService() {

            @Override
            public ResponseEntity<Message> officialAccountPush( WechatMpPushMessage message) {
                log.error("MsgPushFeignService.officialAccountPush failed: {}", throwable.getMessage());
                // No Message object is built, so callers must null-check the body before reading
                // it.
                return ResponseEntity.ok(null);
            }
        };
    }
}
