/*
 * Builds the MerchantMemberFeignService that Feign/Hystrix uses when a merchant member call fails.
 * Each method returns HTTP 200 with an empty collection, so callers read "no related users"
 * instead of getting an error. The Throwable given to create is not used or logged.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.admin.facade.MerchantMemberFeignService;

import feign.hystrix.FallbackFactory;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name replaces the default one derived from the class name.
 */
@Component("adminMerchantMemberFallbackFactory")
public class MerchantMemberFallbackFactory implements FallbackFactory<MerchantMemberFeignService> {

    @Override
    public MerchantMemberFeignService create(Throwable throwable) {
        return new MerchantMemberFeignService() {

            @Override
            public ResponseEntity<Set<Long>> getRelationMerchantUserId(Long merchantId) {
                // An empty set here looks the same to callers as a real answer with no users.
                return ResponseEntity.ok(Collections.emptySet());
            }

            @Override
            public ResponseEntity<List<MerchantMemberUserDTO>> getRelationUserInfo() {
                return ResponseEntity.ok(Collections.emptyList());
            }
        };
    }
}
