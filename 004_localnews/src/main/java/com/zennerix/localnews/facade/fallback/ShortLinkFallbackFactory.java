/*
 * Backs ShortLinkFeignService when link generation fails. Its stub answers 400 Bad Request with no
 * body and does not log the cause, so callers can tell the failure apart from a success by the
 * status code.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.ShortLinkMetaDTO;
import com.zennerix.localnews.facade.ShortLinkFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class ShortLinkFallbackFactory implements FallbackFactory<ShortLinkFeignService> {

    private static final Logger log = LoggerFactory.getLogger(ShortLinkFallbackFactory.class);

    @Override
    public ShortLinkFeignService create(Throwable throwable) {
        return new ShortLinkFeignService() {
            @Override
            public ResponseEntity<ShortLinkMetaDTO> generate(String url) {
                // getBody() is null here, so callers should check for a 2xx status before reading
                // the short link metadata.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
