/*
 * Wraps MerchantMemberFeignService so admin code receives plain collections instead of responses.
 * Each method calls the Feign client inside a try/catch and returns an empty collection if the
 * call throws. Otherwise it returns the response body, which is also empty when the fallback
 * factory answered. The client is injected through the constructor and kept in a final field.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.admin.facade.MerchantMemberFeignService;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service("adminMerchantMemberIntegrationService")
public class MerchantMemberIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MerchantMemberIntegrationService.class);
    private final MerchantMemberFeignService merchantMemberFeignService;

    public MerchantMemberIntegrationService(MerchantMemberFeignService merchantMemberFeignService) {
        this.merchantMemberFeignService = merchantMemberFeignService;
    }

    public Set<Long> getRelationMerchantUserId(Long merchantId) {

        ResponseEntity<Set<Long>> result = null;
        try {
            // The merchant id, including null, is passed to the remote call without a check.
            result = merchantMemberFeignService.getRelationMerchantUserId(merchantId);
        } catch (Exception e) {
            log.error("获取管理商户的用户信息失败，商户id:{}",merchantId);
            // Callers get an empty set on failure rather than an exception.
            return Collections.emptySet();
        }
        // The body is returned as is, so a response without a body yields null.
        return result.getBody();
    }

    public List<MerchantMemberUserDTO> getRelationMerchantUserInfo() {
        ResponseEntity<List<MerchantMemberUserDTO>> result = null;
        try {
            result = merchantMemberFeignService.getRelationUserInfo();
        } catch (Exception e) {
            log.error("获取管理商户的用户信息失败");
            return Collections.emptyList();
        }
        // Same handling as above: the body of either a remote or a fallback response.
        return result.getBody();
    }

}
