/*
 * Checks a web token against the remote token service through the Feign client. A missing response
 * body or a failed call is reported as an expired token, so callers get a result object rather
 * than an exception.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.WebTokenFeignService;
import com.zennerix.localnews.vo.WebTokenVerifyVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class WebTokenIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(WebTokenIntegrationService.class);

    private final WebTokenFeignService webTokenFeignService;

    /**
     * 验证web token是否正确
     * @param token
     * @return
     */
    public WebTokenVerifyVO verifyWebToken(String token) {
        try {
            ResponseEntity<WebTokenVerifyVO> responseEntity = webTokenFeignService.verifyWebToken(token);
            if (responseEntity.hasBody()) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("验证web token是否正确失败，token:{}", token, e);
        }

        // Both a missing body and an exception end here, so a verification failure is treated the
        // same as an expired token.
        return WebTokenVerifyVO.builder().expired(true).build();
    }

    public WebTokenIntegrationService(WebTokenFeignService webTokenFeignService) {
        this.webTokenFeignService = webTokenFeignService;
    }
}
