package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserFunsService;

import org.springframework.stereotype.Service;

/**
 * UserFunsService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserFunsServiceImpl")
public class UserFunsServiceImpl implements UserFunsService {

    @Override
    public void addFuns(java.lang.Long arg0, java.lang.Long arg1, byte arg2) {
        throw new UnsupportedOperationException("UserFunsService.addFuns is not implemented in this build");
    }

    @Override
    public void removeFuns(java.lang.Long arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("UserFunsService.removeFuns is not implemented in this build");
    }

    @Override
    public void setFuns(java.lang.Long arg0, java.lang.Long arg1, byte arg2) {
        throw new UnsupportedOperationException("UserFunsService.setFuns is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.UserFuns> getUserFuns(java.util.List<java.lang.Long> arg0) {
        throw new UnsupportedOperationException("UserFunsService.getUserFuns is not implemented in this build");
    }
}
