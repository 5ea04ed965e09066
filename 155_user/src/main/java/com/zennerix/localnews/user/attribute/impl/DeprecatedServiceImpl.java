package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.DeprecatedService;

import org.springframework.stereotype.Service;

/**
 * DeprecatedService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleDeprecatedServiceImpl")
public class DeprecatedServiceImpl implements DeprecatedService {

    @Override
    public com.zennerix.newidea.component.vo.Message updateUserInfo(com.zennerix.localnews.user.param.UserParam arg0, java.lang.Long arg1, org.springframework.web.multipart.MultipartFile arg2) {
        throw new UnsupportedOperationException("DeprecatedService.updateUserInfo is not implemented in this build");
    }

    @Override
    public void updateUserCompleteInfo() {
        throw new UnsupportedOperationException("DeprecatedService.updateUserCompleteInfo is not implemented in this build");
    }
}
