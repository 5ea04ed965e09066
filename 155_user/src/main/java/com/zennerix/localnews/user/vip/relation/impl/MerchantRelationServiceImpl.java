/*
 * Looks up a user's merchant through MerchantIntegrationService and copies it into this module's
 * MerchantUserDTO. It returns null for a null user id or when no merchant comes back.
 */
package com.zennerix.localnews.user.vip.relation.impl;

import com.zennerix.localnews.integration.MerchantIntegrationService;
import com.zennerix.localnews.user.model.MerchantUserDTO;
import com.zennerix.localnews.user.vip.relation.MerchantRelationService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Merchant relation of a user, asked from the merchant service (localnews-merchant) through the shared
 * MerchantIntegrationService; null when the user has no merchant.
 */
@Service("userModuleMerchantRelationServiceImpl")
public class MerchantRelationServiceImpl implements MerchantRelationService {

    @Resource
    private MerchantIntegrationService merchantIntegrationService;

    @Override
    public MerchantUserDTO getRelationMerchant(Long userId) {
        // A null id returns at once, with no remote call.
        if (null == userId) {
            return null;
        }
        com.zennerix.localnews.dto.MerchantUserDTO merchantUser = merchantIntegrationService.getUserMerchantInfo(userId);
        if (null == merchantUser) {
            return null;
        }
        MerchantUserDTO result = new MerchantUserDTO();
        // Spring's BeanUtils copies the properties whose names and types match between the two DTO
        // classes; any other property stays unset in the result.
        BeanUtils.copyProperties(merchantUser, result);
        return result;
    }
}
