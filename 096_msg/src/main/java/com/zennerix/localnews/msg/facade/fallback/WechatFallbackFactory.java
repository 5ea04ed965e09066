/*
 * Builds the substitute WechatFacadeService used when the official account appId lookup fails,
 * logging the cause of the failed call.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.zennerix.localnews.msg.facade.WechatFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 微信API
 *
 */
@Component
public class WechatFallbackFactory implements FallbackFactory<WechatFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(WechatFallbackFactory.class);

    @Override
    public WechatFacadeService create(Throwable throwable) {
        return new WechatFacadeService() {

            @Override
            public ResponseEntity<String> getOfficialAccountAppId(String type) {
                log.error(throwable.getMessage(), throwable);
                // Returns null rather than a ResponseEntity, so callers must check for null before
                // reading the appId.
                return null;
            }
        };
    }
}
