package com.zennerix.localnews.user.vip.relation.impl;

import com.zennerix.localnews.user.vip.relation.MerchantRelationService;

import org.springframework.stereotype.Service;

/**
 * MerchantRelationService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleMerchantRelationServiceImpl")
public class MerchantRelationServiceImpl implements MerchantRelationService {

    @Override
    public com.zennerix.localnews.user.model.MerchantUserDTO getRelationMerchant(java.lang.Long arg0) {
        throw new UnsupportedOperationException("MerchantRelationService.getRelationMerchant is not implemented in this build");
    }
}
