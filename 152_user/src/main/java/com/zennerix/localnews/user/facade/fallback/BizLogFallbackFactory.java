/*
 * When a BizLogFeignService call fails, create receives the cause and returns an anonymous
 * implementation whose six methods only log it. Every method is void, so the caller continues
 * without an exception, and the reported event is neither retried nor stored.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.common.param.PointReportParam;
import io.swagger.annotations.ApiOperation;
import java.math.BigDecimal;
import com.zennerix.localnews.user.facade.BizLogFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of BizLogFeignService: a failed call is logged and answered with an empty result.
 */
@Component("userBizLogFallbackFactory")
public class BizLogFallbackFactory implements FallbackFactory<BizLogFeignService> {

    private static final Logger log = LoggerFactory.getLogger(BizLogFallbackFactory.class);

    @Override
    public BizLogFeignService create(Throwable throwable) {
        // A new object is built for each failure and captures that failure's throwable for its log
        // lines.
        return new BizLogFeignService() {

            @Override
            public void newUser( Long userId, String channel, String token, BigDecimal amount, String registerChannel, String rid, Integer platform) {
                // Arguments such as userId and amount are not logged, so the line does not show
                // which event was lost.
                log.error("BizLogFeignService.newUser failed: {}", throwable.getMessage());
            }

            @Override
            public void login( Long userId, Integer platform) {
                log.error("BizLogFeignService.login failed: {}", throwable.getMessage());
            }

            @Override
            public void changeGender( Long userId, int sex, Integer platform) {
                log.error("BizLogFeignService.changeGender failed: {}", throwable.getMessage());
            }

            @Override
            public void changeArea( Long userId, String areaCode, Integer platform) {
                log.error("BizLogFeignService.changeArea failed: {}", throwable.getMessage());
            }

            @Override
            public void inviteSuccessed( Long userId, Long invitedUserId, Integer platform) {
                log.error("BizLogFeignService.inviteSuccessed failed: {}", throwable.getMessage());
            }

            @Override
            public void point( PointReportParam param) {
                // Point reports follow the same pattern: the PointReportParam is dropped after the
                // cause is logged.
                log.error("BizLogFeignService.point failed: {}", throwable.getMessage());
            }
        };
    }
}
