package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.ExtendedService;

import org.springframework.stereotype.Service;

/**
 * ExtendedService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleExtendedServiceImpl")
public class ExtendedServiceImpl implements ExtendedService {

    @Override
    public java.lang.String uploadHeadImg(java.lang.String arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("ExtendedService.uploadHeadImg is not implemented in this build");
    }
}
