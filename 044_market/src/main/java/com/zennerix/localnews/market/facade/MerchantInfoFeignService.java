/*
 * Feign client that fetches the details of one merchant from localnews-merchant. Its contextId
 * keeps it a separate client from the other interfaces that call the same service.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.MerchantInfo;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商家信息（localnews-merchant）
 */
@FeignClient(value = "localnews-merchant", contextId = "marketMerchantInfo", primary = false)
public interface MerchantInfoFeignService {

    /**
     * Sends merchantId as a query parameter. The MerchantInfo comes back as the response body.
     */
    @GetMapping("facade/merchant/getMerchantInfo")
    ResponseEntity<MerchantInfo> getMerchantInfo(@RequestParam("merchantId") Long merchantId);
}
