/*
 * Supplies the invite-relation Feign client with a replacement that runs when a remote call fails.
 * Feign's Hystrix support calls create with the failure's cause, and each method of the returned
 * object logs that cause's message and answers with HTTP 200 and a null body. Callers that read
 * getBody therefore see null instead of an exception and have to treat null as no result.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.user.vo.ShareMessageVo;
import com.zennerix.localnews.user.facade.InviteRelationFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of InviteRelationFeignService: a failed call is logged and answered with an empty result.
 */
@Component
public class InviteRelationFallbackFactory implements FallbackFactory<InviteRelationFeignService> {

    private static final Logger log = LoggerFactory.getLogger(InviteRelationFallbackFactory.class);

    @Override
    public InviteRelationFeignService create(Throwable throwable) {
        // A new anonymous client is built for each failure, so every method logs the same captured
        // throwable; only its message is logged, not the stack trace.
        return new InviteRelationFeignService() {

            @Override
            public ResponseEntity<Integer> addInviteRelation( Long userId, Long masterId) {
                log.error("InviteRelationFeignService.addInviteRelation failed: {}", throwable.getMessage());
                // ok(null) keeps status 200, so a status check alone cannot tell a failed call
                // from a real answer, and the Integer result is null rather than 0.
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Json> awakeAllPrentices( Long userId, String remoteAddr) {
                log.error("InviteRelationFeignService.awakeAllPrentices failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Integer> updateUserAwakenState( Long userId) {
                log.error("InviteRelationFeignService.updateUserAwakenState failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Json<ShareMessageVo>> getShareMessage( Long userId, Byte shareType) {
                log.error("InviteRelationFeignService.getShareMessage failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<Json<ApprenticeInfoVo>> getApprenticeInfo( Long userId, Byte type) {
                log.error("InviteRelationFeignService.getApprenticeInfo failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }
        };
    }
}
