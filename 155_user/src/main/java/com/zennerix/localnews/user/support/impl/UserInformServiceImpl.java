package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.UserInformService;

import org.springframework.stereotype.Service;

/**
 * UserInformService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserInformServiceImpl")
public class UserInformServiceImpl implements UserInformService {

    @Override
    public java.lang.Boolean userInformService(com.zennerix.localnews.user.param.UserInformParam arg0) {
        throw new UnsupportedOperationException("UserInformService.userInformService is not implemented in this build");
    }
}
