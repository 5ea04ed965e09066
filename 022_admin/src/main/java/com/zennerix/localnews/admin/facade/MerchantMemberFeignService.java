/*
 * Feign client that queries the localnews-merchant service for users related to merchants, either
 * as a set of user ids or as a list of member user details; MerchantMemberFallbackFactory supplies
 * the fallback when a call fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.admin.facade.fallback.MerchantMemberFallbackFactory;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews-merchant",fallbackFactory = MerchantMemberFallbackFactory.class)
public interface MerchantMemberFeignService {
    /**
     * merchantId is declared required = false, so the call may be made without a merchant id, and
     * the ids come back as a Set with no duplicates.
     */
    @GetMapping("/facade/merchant/member/getRelationUserId")
    ResponseEntity<Set<Long>> getRelationMerchantUserId(@RequestParam(value = "merchantId", required = false) Long merchantId);

    @GetMapping("/facade/merchant/member/getRelationUserInfo")
    ResponseEntity<List<MerchantMemberUserDTO>> getRelationUserInfo();
}
