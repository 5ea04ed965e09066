package com.zennerix.localnews.user.utils.impl;

import com.zennerix.localnews.user.utils.ExtendedService;

import org.springframework.stereotype.Service;

/**
 * ExtendedService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUtilsExtendedServiceImpl")
public class ExtendedServiceImpl implements ExtendedService {

    @Override
    public java.lang.String uploadHeadImg(java.lang.Object arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("ExtendedService.uploadHeadImg is not implemented in this build");
    }
}
