package com.zennerix.localnews.user.login.impl;

import com.zennerix.localnews.user.login.UserAuthService;

import org.springframework.stereotype.Service;

/**
 * UserAuthService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserAuthServiceImpl")
public class UserAuthServiceImpl implements UserAuthService {

    @Override
    public int addUserAuth(java.lang.Byte arg0, java.lang.Long arg1, java.lang.String arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserAuthService.addUserAuth is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserAuth selectByUserAuth(java.lang.Byte arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserAuthService.selectByUserAuth is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserAuth selectByUserAuth(java.lang.Long arg0, java.lang.Byte arg1) {
        throw new UnsupportedOperationException("UserAuthService.selectByUserAuth is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message addUserAuthByWeixin(java.lang.Long arg0, java.lang.String arg1, java.lang.String arg2) {
        throw new UnsupportedOperationException("UserAuthService.addUserAuthByWeixin is not implemented in this build");
    }

    @Override
    public void saveAuth(java.lang.Long arg0, com.zennerix.localnews.user.vo.LoginInfo arg1) {
        throw new UnsupportedOperationException("UserAuthService.saveAuth is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message checkBindExist(java.lang.Byte arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserAuthService.checkBindExist is not implemented in this build");
    }

    @Override
    public java.lang.Boolean isFocusOfficialAccount(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserAuthService.isFocusOfficialAccount is not implemented in this build");
    }

    @Override
    public java.lang.String getFocusOfficialAccountOpenId(java.lang.Long arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserAuthService.getFocusOfficialAccountOpenId is not implemented in this build");
    }
}
