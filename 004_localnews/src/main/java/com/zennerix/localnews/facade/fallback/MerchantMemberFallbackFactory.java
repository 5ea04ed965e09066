/*
 * Backs MerchantMemberFeignService. Its single stub answers 200 with a null body and logs nothing,
 * so callers must null-check getBody() and get no sign of failure from the status code.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.facade.MerchantMemberFeignService;

import feign.hystrix.FallbackFactory;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class MerchantMemberFallbackFactory implements FallbackFactory<MerchantMemberFeignService> {
    @Override
    public MerchantMemberFeignService create(Throwable throwable) {
        return new MerchantMemberFeignService() {
            @Override
            public ResponseEntity<MerchantMemberUserDTO> getRelationMerchantInfo(Long userId) {
                return ResponseEntity.ok(null);
            }
        };
    }
}
