/*
 * Fallback for the order client's rebate call: a failure is logged with the cause's message and
 * answered with HTTP 200 and a null Message. Callers of rebateUp get null back instead of an
 * exception.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.model.order.RebateUpParam;
import com.zennerix.newidea.component.vo.Message;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import com.zennerix.localnews.user.facade.OrderFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of OrderFeignService: a failed call is logged and answered with an empty result.
 */
@Component("userOrderFallbackFactory")
public class OrderFallbackFactory implements FallbackFactory<OrderFeignService> {

    private static final Logger log = LoggerFactory.getLogger(OrderFallbackFactory.class);

    @Override
    public OrderFeignService create(Throwable throwable) {
        return new OrderFeignService() {

            @Override
            public ResponseEntity<Message> rebateUp( RebateUpParam param) {
                log.error("OrderFeignService.rebateUp failed: {}", throwable.getMessage());
                // The result is null rather than a failed Message, so a caller that only reads the
                // returned Message cannot learn the rebate outcome.
                return ResponseEntity.ok(null);
            }
        };
    }
}
