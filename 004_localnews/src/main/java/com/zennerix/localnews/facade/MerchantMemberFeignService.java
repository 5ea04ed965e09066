/*
 * Feign client for the "localnews-merchant" service that fetches the merchant-member relation data
 * for a user id through a GET query, with MerchantMemberFallbackFactory supplying the result when
 * the call fails.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.facade.fallback.MerchantMemberFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Here primary is left at OpenFeign's default rather than set to false.
 */
@FeignClient(value = "localnews-merchant",
        fallbackFactory = MerchantMemberFallbackFactory.class)
public interface MerchantMemberFeignService {
    @GetMapping("/facade/merchant/member/getRelationMerchantInfo")     ResponseEntity<MerchantMemberUserDTO> getRelationMerchantInfo(@RequestParam("userId") Long userId);
}
