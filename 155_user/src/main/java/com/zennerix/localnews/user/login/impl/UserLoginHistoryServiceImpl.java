package com.zennerix.localnews.user.login.impl;

import com.zennerix.localnews.user.login.UserLoginHistoryService;

import org.springframework.stereotype.Service;

/**
 * UserLoginHistoryService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserLoginHistoryServiceImpl")
public class UserLoginHistoryServiceImpl implements UserLoginHistoryService {

    @Override
    public void save(com.zennerix.localnews.user.vo.UserLoginHistory arg0) {
        throw new UnsupportedOperationException("UserLoginHistoryService.save is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message isDeviceExist(java.lang.Long arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserLoginHistoryService.isDeviceExist is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message isDeviceExistByDeviceId(java.lang.Long arg0, java.lang.String arg1) {
        throw new UnsupportedOperationException("UserLoginHistoryService.isDeviceExistByDeviceId is not implemented in this build");
    }

    @Override
    public void save(java.lang.String arg0, com.zennerix.localnews.common.vo.BasicParam arg1, java.lang.Long arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserLoginHistoryService.save is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserLoginHistory selectFirst(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserLoginHistoryService.selectFirst is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.UserLoginHistory selectLast(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserLoginHistoryService.selectLast is not implemented in this build");
    }
}
