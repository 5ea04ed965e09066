/*
 * Feign client that tells the localnews-market service an order has been paid, identified by its
 * order number.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.MarketFallbackFactory;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商城服务接口
 */
@FeignClient(value = "localnews-market", fallbackFactory = MarketFallbackFactory.class)
public interface MarketFeignService {
    /**
     * orderNo is the only input and goes in the query string of a GET; the reply is a Message
     * wrapped in a ResponseEntity.
     */
    @GetMapping("/facade/order/paySuccessCallback")
    ResponseEntity<Message> paySuccessCallback(@RequestParam(value = "orderNo") String orderNo);
}
