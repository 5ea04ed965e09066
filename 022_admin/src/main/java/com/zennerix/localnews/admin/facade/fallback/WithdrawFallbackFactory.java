/*
 * Builds the WithdrawFeignService that Hystrix uses when a withdraw call fails. It logs the cause
 * with its stack trace and returns null where a ResponseEntity is expected.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.WithdrawFeignService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminWithdrawFallbackFactory")
public class WithdrawFallbackFactory implements FallbackFactory<WithdrawFeignService> {
    private static final Logger log = LoggerFactory.getLogger(WithdrawFallbackFactory.class);

    @Override
    public WithdrawFeignService create(Throwable throwable) {
        return new WithdrawFeignService() {
            @Override
            public ResponseEntity<Message> withdraw(WithdrawFlow withdrawFlow) {
                log.error(throwable.getMessage(),throwable);
                // Callers get null here rather than a response, so they must check for null before
                // reading a body.
                return null;
            }
        };
    }
}
