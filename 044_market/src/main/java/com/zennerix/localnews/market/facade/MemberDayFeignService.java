/*
 * Declarative Feign client for the localnews-merchant service that asks how many stores a goods
 * item can be used in.
 */
package com.zennerix.localnews.market.facade;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商家会员日商品（localnews-merchant）
 */
@FeignClient(value = "localnews-merchant", contextId = "marketMemberDay", primary = false)
public interface MemberDayFeignService {

    /**
     * Sends goodsId as a query parameter. The count comes back as the response body.
     */
    @GetMapping("facade/merchant/memberDay/getStoreNum")
    ResponseEntity<Integer> getStoreNum(@RequestParam("goodsId") Long goodsId);
}
