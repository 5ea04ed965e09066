/*
 * Fetches the merchant that a user belongs to through the remote client, turning any failure into
 * a null result so that this lookup never throws to its callers.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.MerchantMemberUserDTO;
import com.zennerix.localnews.facade.MerchantMemberFeignService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 对接商家成员服务
 */
@Service
public class MerchantMemberIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MerchantMemberIntegrationService.class);

    private final MerchantMemberFeignService merchantMemberFeignService;

    public MerchantMemberIntegrationService(MerchantMemberFeignService merchantMemberFeignService) {
        this.merchantMemberFeignService = merchantMemberFeignService;
    }

    public MerchantMemberUserDTO getRelationMerchantInfo(@RequestParam("userId") Long userId) {
        try {
            ResponseEntity<MerchantMemberUserDTO> relationMerchantInfo = merchantMemberFeignService.getRelationMerchantInfo(userId);
            // A null response would throw here and be caught below, so it also ends as null; a
            // response with no body returns null directly.
            return relationMerchantInfo.getBody();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }
}
