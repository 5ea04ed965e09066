package com.zennerix.localnews.user.vip.impl;

import com.zennerix.localnews.user.vip.VipCardService;

import org.springframework.stereotype.Service;

/**
 * VipCardService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleVipCardServiceImpl")
public class VipCardServiceImpl implements VipCardService {

    @Override
    public java.lang.String nextCard(java.lang.String arg0) {
        throw new UnsupportedOperationException("VipCardService.nextCard is not implemented in this build");
    }

    @Override
    public java.util.List<java.lang.String> nextCard(java.lang.String arg0, int arg1) {
        throw new UnsupportedOperationException("VipCardService.nextCard is not implemented in this build");
    }
}
