/*
 * Registers the Hystrix fallback factory for MarketFeignService, giving its payment-callback call
 * a fixed answer when the remote call fails.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.MarketFeignService;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class MarketFallbackFactory implements FallbackFactory<MarketFeignService> {

    private static final Logger log = LoggerFactory.getLogger(MarketFallbackFactory.class);

    @Override
    public MarketFeignService create(Throwable throwable) {
        return new MarketFeignService() {
            @Override
            public ResponseEntity<Message> paySuccessCallback(String orderNo) {
                // Answers HTTP 400 with no body and no log entry, so a caller must check the
                // status, because getBody() returns null here.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
