package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.UserWithdrawService;

import org.springframework.stereotype.Service;

/**
 * UserWithdrawService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserWithdrawServiceImpl")
public class UserWithdrawServiceImpl implements UserWithdrawService {

    @Override
    public com.zennerix.localnews.user.dto.UserWithdrawDTO getUserRecentWithdrawInfo(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserWithdrawService.getUserRecentWithdrawInfo is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.vo.WithdrawFlow getWithdrawFlowById(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserWithdrawService.getWithdrawFlowById is not implemented in this build");
    }

    @Override
    public java.math.BigDecimal getMiniAppUserWithdraw(java.lang.Long arg0, java.lang.String arg1, java.lang.Byte arg2) {
        throw new UnsupportedOperationException("UserWithdrawService.getMiniAppUserWithdraw is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.WithdrawDTO getWithDrawList(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserWithdrawService.getWithDrawList is not implemented in this build");
    }
}
