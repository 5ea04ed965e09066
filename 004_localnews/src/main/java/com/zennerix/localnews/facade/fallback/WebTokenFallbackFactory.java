/*
 * Supplies the fallback for the web-token verification client. When the remote verification fails,
 * the cause is logged and the token is reported as expired.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.WebTokenFeignService;
import com.zennerix.localnews.vo.WebTokenVerifyVO;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class WebTokenFallbackFactory implements FallbackFactory<WebTokenFeignService> {

    private static final Logger log = LoggerFactory.getLogger(WebTokenFallbackFactory.class);

    @Override
    public WebTokenFeignService create(Throwable throwable) {

        return new WebTokenFeignService() {

            @Override
            public ResponseEntity<WebTokenVerifyVO> verifyWebToken(String token) {

                log.error(throwable.getMessage(), throwable);
                // Setting expired to true makes a failed check read as a stale token rather than a
                // valid one; fields other than expired stay at the builder's defaults.
                return ResponseEntity.ok(WebTokenVerifyVO.builder().expired(true).build());
            }
        };
    }
}
