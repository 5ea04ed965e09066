/*
 * Backs AppVersionFeignService when a call fails. Each of its three stubs logs the cause and
 * answers 200 with a fixed default, so callers carry on as if the remote service had replied.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.facade.AppVersionFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class AppVersionFallbackFactory implements FallbackFactory<AppVersionFeignService>{

    private static final Logger log = LoggerFactory.getLogger(AppVersionFallbackFactory.class);

    @Override
    public AppVersionFeignService create(Throwable throwable) {
        return new AppVersionFeignService() {
            @Override
            public ResponseEntity<Boolean> getPublishState(BasicParam basicParam) {
                log.error(throwable.getMessage(), throwable);
                // Reports the publish state as false whenever the real answer is unavailable.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<Integer> judgeCurVersion(String curVer, String version) {
                log.error(throwable.getMessage(), throwable);
                // Answers -1 as the version comparison, so callers that branch on the sign of the
                // result take the negative branch.
                return ResponseEntity.ok(-1);
            }

            @Override
            public ResponseEntity<Boolean> hasSensitiveWord(String content){
                log.error(throwable.getMessage(), throwable);
                // Reports that no sensitive word was found, so content passes this check while the
                // remote service is failing.
                return ResponseEntity.ok(Boolean.FALSE);
            }
        };
    }
}
