/*
 * Feign client with one call that asks the localnews-merchant service to delete a user's
 * merchant-platform data by user id; MerchantFallbackFactory supplies the fallback used when the
 * call fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.MerchantFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews-merchant",fallbackFactory = MerchantFallbackFactory.class)
public interface MerchantFeignService {

    /**
     * 通过用户uid，删除商户平台接口
     */
    @GetMapping("/facade/merchant/deleteMerchantInfo")
    ResponseEntity<Boolean> deleteMerchantInfoByUid(@RequestParam("userId") Long userId);
}
