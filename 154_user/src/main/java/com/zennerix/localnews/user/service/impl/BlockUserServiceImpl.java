package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.service.BlockUserService;

import org.springframework.stereotype.Service;

/**
 * BlockUserService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleBlockUserServiceImpl")
public class BlockUserServiceImpl implements BlockUserService {

    @Override
    public java.lang.Boolean isBlockLimitUser(java.lang.Long arg0) {
        throw new UnsupportedOperationException("BlockUserService.isBlockLimitUser is not implemented in this build");
    }

    @Override
    public java.lang.Boolean isRecommendLimitUser(java.lang.Long arg0) {
        throw new UnsupportedOperationException("BlockUserService.isRecommendLimitUser is not implemented in this build");
    }

    @Override
    public java.util.Map<java.lang.Long, java.lang.Integer> listBlockUser() {
        throw new UnsupportedOperationException("BlockUserService.listBlockUser is not implemented in this build");
    }
}
