/*
 * After a failed withdraw query, logs the flow and the cause and returns HTTP 200 with a failed
 * Message carrying the exception's message, which may be null. The caller sees an ordinary
 * unsuccessful query instead of an exception and can handle it like any other failure.
 */
package com.zennerix.localnews.quartz.facade.fallback;

import com.zennerix.localnews.quartz.facade.WithdrawFeignService;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 提现查询熔断
 */
@Component("quartzWithdrawFallbackFactory")
public class WithdrawFallbackFactory implements FallbackFactory<WithdrawFeignService> {

    private static final Logger LOGGER = LoggerFactory.getLogger(WithdrawFallbackFactory.class);

    @Override
    public WithdrawFeignService create(Throwable throwable) {
        return withdrawFlow -> {
            LOGGER.error("queryWithdraw failed, flow: {}", withdrawFlow);
            LOGGER.error(throwable.getMessage(), throwable);
            return ResponseEntity.ok(Message.build(false, throwable.getMessage()));
        };
    }
}
