/*
 * Builds the replacement QuartzManageFeignService used when a call to the scheduling service
 * fails. Both methods log the failure cause with its stack trace and answer 200 OK with FALSE. As
 * a result, QuartzManageIntegrationService returns FALSE for a failed create or remove instead of
 * throwing.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.facade.QuartzManageFeignService;
import com.zennerix.localnews.user.param.InviteExpireTaskParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("userQuartzManageFallbackFactory")
public class QuartzManageFallbackFactory implements FallbackFactory<QuartzManageFeignService> {

    private static final Logger log = LoggerFactory.getLogger(QuartzManageFallbackFactory.class);

    @Override
    public QuartzManageFeignService create(Throwable throwable) {
        return new QuartzManageFeignService() {
            @Override
            public ResponseEntity<Boolean> createInviteTask(InviteExpireTaskParam param) {
                log.error(throwable.getMessage(), throwable);
                // FALSE here means the invite expiry task was not created.
                return ResponseEntity.ok(Boolean.FALSE);
            }

            @Override
            public ResponseEntity<Boolean> removeInviteTask(String jobId) {
                log.error(throwable.getMessage(), throwable);
                return ResponseEntity.ok(Boolean.FALSE);
            }
        };
    }
}
